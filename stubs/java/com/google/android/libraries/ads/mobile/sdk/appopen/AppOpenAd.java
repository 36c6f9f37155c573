/** Stand-in for the ads SDK's app open ad: load gives an app open ad (an ads_mobile_sdk.bh) for a request. */
package com.google.android.libraries.ads.mobile.sdk.appopen;

import ads_mobile_sdk.AdLoader;
import ads_mobile_sdk.bh;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public interface AppOpenAd {
    static void load(AdRequest request, AdLoadCallback<? super AppOpenAd> callback) {
        new AdLoader<AppOpenAd>(request, bh::new).load(callback);
    }
}
