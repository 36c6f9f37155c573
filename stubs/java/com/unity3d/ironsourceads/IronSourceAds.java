/** Stand-in for IronSource Ads' privacy calls: logs the consent flag and metadata it is told. */
package com.unity3d.ironsourceads;

import android.util.Log;

public final class IronSourceAds {
    private static final String TAG = "IronSourceAds";

    private IronSourceAds() {
    }

    public static void setConsent(boolean value) {
        Log.i(TAG, "setConsent: " + value);
    }

    public static void setMetaData(String key, String value) {
        Log.i(TAG, "setMetaData: " + key + " = " + value);
    }
}
