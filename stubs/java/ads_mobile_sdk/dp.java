/** Stand-in for the ads SDK's loaded rewarded ad: an lw2 with a rewarded show controller (b_4). */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

public final class dp extends lw2 implements RewardedAd {
    public final RewardedShowController b_4 = new RewardedShowController(c);

    dp() {
    }
}
