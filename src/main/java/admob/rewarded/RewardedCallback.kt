package admob.rewarded

import V2.c_2
import V2.j
import V2.p_2
import adserver.errors.AdLoadState
import android.util.Log
import np.com.teslatech.admobgodot.admob.AdmobGodot

class RewardedCallback(@JvmField val ad: RewardedAd) : c_2 {

    override fun onAdClicked() {
        Log.d("Admob_Rewarded", ad.adName + " clicked")
    }

    /**
     * Reset to NULL so a later load() is no longer refused as "already loaded"; listeners are told
     * after the state change.
     */
    override fun l() {
        ad.adState = AdLoadState.NULL
        val adName = ad.adName
        Log.d("Admob_Rewarded", "$adName dismissed")
        ad.plugin.emitSignal(AdmobGodot.adDismissed, adName, ad.adFormat)
    }

    override fun m() {
        Log.d("Admob_Rewarded", ad.adName + " impression recorded")
    }

    override fun o(fullScreenContentError: p_2) {
        Log.d("Admob_Rewarded", ad.adName + " failed to show: " + fullScreenContentError.e)
        // The ad stays FAILED after a show error and no signal is emitted here.
        ad.adState = AdLoadState.FAILED
    }

    override fun i() {
        Log.d("Admob_Rewarded", ad.adName + " shown")
        // The signal goes out before the state becomes SHOWING, so listeners still see the
        // previous state.
        ad.plugin.emitSignal(AdmobGodot.adShownSuccess, ad.adName, ad.adFormat)
        ad.adState = AdLoadState.SHOWING
    }

    override fun v(adValue: j?) {
        Log.d("Admob_Rewarded", "onAdPaid: $adValue")
    }

}
