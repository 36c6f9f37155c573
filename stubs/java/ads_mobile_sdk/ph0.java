/** Stand-in for the ads SDK's rewarded show state: the listener told when the user earns the reward (set under the state's lock). */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;

public final class ph0 {
    public OnUserEarnedRewardListener n;
}
