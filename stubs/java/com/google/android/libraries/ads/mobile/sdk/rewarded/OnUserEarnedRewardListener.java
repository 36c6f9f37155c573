/** Stand-in for the ads SDK's reward listener: told when the user earns the reward of a rewarded ad. */
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
