/** Stand-in for the ads SDK's rewarded show controller: like ShowController, and grants the reward to the listener in its ph0 state between impression and dismissal. */
package ads_mobile_sdk;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;

public final class RewardedShowController extends ShowController {
    private final ph0 state = new ph0();

    RewardedShowController(CallbackProperty callback) {
        super(callback);
    }

    public ph0 j() {
        return state;
    }

    @Override
    void reward() {
        OnUserEarnedRewardListener listener;
        synchronized (state) {
            listener = state.n;
        }
        if (listener != null) {
            listener.onUserEarnedReward();
        }
    }
}
