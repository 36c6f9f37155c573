/** Stand-in for AppLovin's privacy settings: logs the consent and do-not-sell flags it is told. */
package com.applovin.sdk;

import android.util.Log;

public final class AppLovinPrivacySettings {
    private static final String TAG = "AppLovinPrivacySettings";

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent) {
        Log.i(TAG, "setHasUserConsent: " + consent);
    }

    public static void setDoNotSell(boolean value) {
        Log.i(TAG, "setDoNotSell: " + value);
    }
}
