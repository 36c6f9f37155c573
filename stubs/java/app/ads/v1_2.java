/** Stand-in for the ads SDK's static binding of mediation adapters: none are configured, so it provides an empty list. */
package app.ads;

import ads_mobile_sdk.Provider;

import java.util.Collections;

public final class v1_2 {
    public static final Provider u = Collections::emptyList;

    private v1_2() {
    }
}
