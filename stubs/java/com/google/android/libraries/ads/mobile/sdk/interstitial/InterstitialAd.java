/** Stand-in for the ads SDK's interstitial ad type (the loaded ad is an ads_mobile_sdk.ai1). */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

public interface InterstitialAd {
}
