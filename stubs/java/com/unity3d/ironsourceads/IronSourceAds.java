/** Stand-in for IronSource Ads' privacy calls: takes the consent flag and metadata; nothing reads them back. */
package com.unity3d.ironsourceads;

public final class IronSourceAds {
    private IronSourceAds() {
    }

    public static void setConsent(boolean value) {
    }

    public static void setMetaData(String key, String value) {
    }
}
