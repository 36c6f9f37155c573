/** Stand-in for the ads SDK's absent binding: a provider of nothing (null). */
package app.ads;

import ads_mobile_sdk.Provider;

public final class X_2 {
    public static final Provider a = () -> null;

    private X_2() {
    }
}
