/*
 * Holds one interstitial's load state and loaded SDK ad, and turns load and show requests into
 * InterstitialTask runs posted to the UI thread. The SDK work happens in the task, and
 * InterstitialCallback updates loadedAd, adState and lastShownTime as the ad is shown or
 * dismissed.
 */
package ads.interstitial

import ads.base.BaseAd

import adserver.errors.AdLoadState

import ads_mobile_sdk.ai1

import android.app.Activity
import android.util.Log

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd as SdkInterstitialAd

import np.com.teslatech.admobgodot.admob.AdmobGodot
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adShownFail

class InterstitialAd(
    activity: Activity,
    adUnitId: String?,
    adName: String,
    adFormat: String,
    plugin: AdmobGodot,
) : BaseAd(activity, adUnitId, adName, adFormat, plugin) {

    var loadedAd: SdkInterstitialAd? = null
    /**
     * Set on dismiss; 0 means never shown, so the first show passes the cap.
     */
    var lastShownTime: Long = 0
    var frequencyCapSeconds: Int = 0



    override fun load(ad: BaseAd) {
        when {
            adState == AdLoadState.LOADED -> Log.d(TAG, "$adName already loaded")
            // A leftover loadedAd also blocks loading, so reset or the dismiss callback must clear
            // it first.
            adState == AdLoadState.LOADING || (loadedAd != null) -> Log.d(
                TAG,
                "$adName already requesting"
            )

            else -> {
                // Set before posting, so repeated calls made before the task runs are ignored.
                adState = AdLoadState.LOADING
                Log.d(TAG, "$adName requesting")
                activity.runOnUiThread(Runnable(InterstitialTask(this, ACTION_LOAD)))
            }
        }
    }

    override fun show() {
        // With a 30-second cap and a dismiss 20 seconds ago, 20000 < 30000, so show emits
        // adShownFail. A cap of 0 always passes.
        if (System.currentTimeMillis() - lastShownTime >= frequencyCapSeconds * 1000) {
            Log.d(TAG, "$adName showing")

            // Attach the full-screen content callback to the loaded SDK ad
            loadedAd?.let {
                val callback = InterstitialCallback(this)
                val sdkAd = it as ai1
                sdkAd.c.setValue(sdkAd, ai1.e[0], callback)
            }
            // With no loaded ad, the task finds loadedAd null and does nothing.
            activity.runOnUiThread(Runnable(InterstitialTask(this, ACTION_SHOW)))

        } else {
            Log.d(TAG, "$adName frequency cap not reached")
            plugin.emitSignal(
                adShownFail,
                adName,
                adFormat
            )
        }
    }

    override fun reset() {
        // Leaves adState alone; the expiry runnable sets EXPIRED first, so its following load
        // passes both checks once loadedAd is cleared.
        loadedAd = null
    }

    companion object {
        private const val TAG = "Admob_Interstitial"
        /**
         * Must match ACTION_LOAD in InterstitialTask, which shows for any other value.
         */
        private const val ACTION_LOAD = 0
        private const val ACTION_SHOW = 1
    }


}
