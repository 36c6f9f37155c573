/** Stand-in for AppLovin's privacy settings: keeps the consent and do-not-sell flags it was told (null until told). */
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private static volatile Boolean hasUserConsent;
    private static volatile Boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent) {
        hasUserConsent = consent;
    }

    public static Boolean hasUserConsent() {
        return hasUserConsent;
    }

    public static void setDoNotSell(boolean value) {
        doNotSell = value;
    }

    public static Boolean isDoNotSell() {
        return doNotSell;
    }
}
