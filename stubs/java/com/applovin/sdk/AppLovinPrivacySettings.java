/** Stand-in for AppLovin's privacy settings: takes the consent and do-not-sell flags; nothing reads them back. */
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent) {
    }

    public static void setDoNotSell(boolean value) {
    }
}
