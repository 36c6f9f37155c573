/** Stand-in for the ads SDK's ad request: only the ad unit id is kept, the other parts are accepted and dropped. */
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class AdRequest {
    private final String adUnitId;

    public AdRequest(String adUnitId, Set<String> keywords, Object contentUrl, Map<String, Object> extras,
            Bundle networkExtras, Set<String> neighboringUrls, Set<String> categoryExclusions,
            Map<String, Object> customTargeting, Object requestAgent, Object placement, long placementId,
            boolean isTestRequest) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
