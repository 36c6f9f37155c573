package admob.rewarded

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import adserver.errors.AdLoadState
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import np.com.teslatech.admobgodot.admob.AdmobGodot

class RewardedCallback(@JvmField val ad: RewardedAd) : FullScreenContentCallback, OnUserEarnedRewardListener {

    override fun onAdClicked() {
        Log.d("Admob_Rewarded", ad.adName + " clicked")
    }

    /**
     * Reset to NULL and the shown ad dropped, so a later load() is no longer refused as "already
     * loaded" or "already requesting"; listeners are told after the state change.
     */
    override fun onAdDismissedFullScreenContent() {
        ad.adState = AdLoadState.NULL
        ad.reset()
        val adName = ad.adName
        Log.d("Admob_Rewarded", "$adName dismissed")
        ad.plugin.emitSignal(AdmobGodot.adDismissed, adName, ad.adFormat)
    }

    override fun onAdImpression() {
        Log.d("Admob_Rewarded", ad.adName + " impression recorded")
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        Log.d("Admob_Rewarded", ad.adName + " failed to show: " + fullScreenContentError.message)
        // The ad stays FAILED after a show error and no signal is emitted here; the failed ad is
        // dropped so that it can be loaded again.
        ad.adState = AdLoadState.FAILED
        ad.reset()
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("Admob_Rewarded", ad.adName + " shown")
        // The signal goes out before the state becomes SHOWING, so listeners still see the
        // previous state.
        ad.plugin.emitSignal(AdmobGodot.adShownSuccess, ad.adName, ad.adFormat)
        ad.adState = AdLoadState.SHOWING
        // Once the ad is showing, its expiry check is stopped.
        ad.executor.shutdownNow()
    }

    override fun onAdPaid(adValue: AdValue?) {
        Log.d("Admob_Rewarded", "onAdPaid: $adValue")
    }

    /**
     * The signal carries the ad unit id and the ad name, in that order.
     */
    override fun onUserEarnedReward() {
        ad.plugin.emitSignal(AdmobGodot.adRewardEarned, ad.adUnitId.orEmpty(), ad.adName)
    }

}
