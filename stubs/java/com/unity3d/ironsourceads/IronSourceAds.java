/** Stand-in for IronSource Ads' privacy calls: keeps the consent flag (null until told) and metadata it was given. */
package com.unity3d.ironsourceads;

import java.util.HashMap;
import java.util.Map;

public final class IronSourceAds {
    private static final Map<String, String> META_DATA = new HashMap<>();
    private static volatile Boolean consent;

    private IronSourceAds() {
    }

    public static void setConsent(boolean value) {
        consent = value;
    }

    public static Boolean getConsent() {
        return consent;
    }

    public static void setMetaData(String key, String value) {
        synchronized (META_DATA) {
            META_DATA.put(key, value);
        }
    }

    public static String getMetaData(String key) {
        synchronized (META_DATA) {
            return META_DATA.get(key);
        }
    }
}
