/** Stand-in for the ads SDK's rewarded ad type (the loaded ad is an ads_mobile_sdk.dp). */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface RewardedAd {
}
