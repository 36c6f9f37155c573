package admob.rewarded

import ads.base.BaseAd
import ads_mobile_sdk.lw2
import adserver.errors.AdLoadState
import android.app.Activity
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd as SdkRewardedAd
import np.com.teslatech.admobgodot.admob.AdmobGodot

class RewardedAd(
    activity: Activity,
    adUnitId: String,
    adName: String,
    adFormat: String,
    plugin: AdmobGodot
) : BaseAd(activity, adUnitId, adName, adFormat, plugin) {

    @JvmField
    var loadedAd: SdkRewardedAd? = null

    override fun reset() {
        loadedAd = null
    }

    /**
     * A no-op while the ad is loaded or loading, or while an SDK ad is held, so repeated calls
     * never start a second request.
     */
    override fun load(ad: BaseAd) {
        if (adState == AdLoadState.LOADED) {
            Log.d("Admob_Rewarded", "$adName already loaded")
            return
        }
        if (adState == AdLoadState.LOADING || loadedAd != null) {
            Log.d("Admob_Rewarded", "$adName already requesting")
            return
        }
        // Marked LOADING before the task is posted, so a call arriving before the UI thread runs
        // it is refused.
        adState = AdLoadState.LOADING

        Log.d("Admob_Rewarded", "$adName requesting")

        activity.runOnUiThread(AdLoadTask(this, 0))
    }

    override fun show() {
        val held = loadedAd
        if (held != null) {
            // attach the full-screen callback to the loaded SDK ad
            val sdkAd = held as lw2
            // The callback is attached before the show task is posted, so it is in place when the
            // task runs; with no SDK ad held the task is still posted.
            sdkAd.c.setValue(sdkAd, lw2.e[0], RewardedCallback(this))
        }
        activity.runOnUiThread(AdLoadTask(this, 1))
    }
}
