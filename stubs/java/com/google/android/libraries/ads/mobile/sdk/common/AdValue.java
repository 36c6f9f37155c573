/** Stand-in for the ads SDK's ad value reported by a paid event. */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdValue {
    public final long valueMicros;
    public final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    @Override
    public String toString() {
        return "AdValue(" + valueMicros + " micros " + currencyCode + ")";
    }
}
