/*
 * Receives the SDK's full-screen events for one InterstitialAd, which attaches a fresh instance on
 * each show, and writes them back into that ad's state. On dismiss or failed show it clears
 * loadedAd and leaves a state that load accepts, so the next load can start. The shared
 * AdServerErrorMap.isShowingAd flag is set on show and cleared on both endings.
 */
package ads.interstitial

import adserver.errors.AdLoadState
import adserver.errors.AdServerErrorMap

import android.util.Log

import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adDismissed
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adEnded
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adShownSuccess

import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import V2.u_2

class InterstitialCallback(
    private val interstitialAd: InterstitialAd,
) :
    FullScreenContentCallback, u_2 {

    /**
     * Marks the ad SHOWING, sets the shared isShowingAd flag while it is on screen and stops the
     * ad's expiry check.
     */
    override fun onAdShowedFullScreenContent() {
        Log.d(TAG, "${interstitialAd.adName} shown")
        interstitialAd.plugin.emitSignal(adShownSuccess, interstitialAd.adName, interstitialAd.adFormat)
        interstitialAd.adState = AdLoadState.SHOWING
        AdServerErrorMap.isShowingAd = true
        // Cancels a pending expiry run so the ad on screen is not marked EXPIRED and reloaded;
        // scheduleExpiryCheck makes a new executor for the next load.
        interstitialAd.executor.shutdownNow()

    }

    override fun onAdDismissedFullScreenContent() {
        Log.d(TAG, "${interstitialAd.adName} dismissed")
        interstitialAd.plugin.emitSignal(adDismissed, interstitialAd.adName, interstitialAd.adFormat)
        // Starts the frequency-cap window that show checks.
        interstitialAd.lastShownTime = System.currentTimeMillis()
        // Without this, load would treat the ad as still requesting.
        interstitialAd.loadedAd = null
        interstitialAd.adState = AdLoadState.NULL
        interstitialAd.plugin.emitSignal(adEnded, interstitialAd.adName)
        interstitialAd.adState = AdLoadState.NULL
        AdServerErrorMap.isShowingAd = false

    }

    override fun onAdImpression() {
        Log.d(TAG, "${interstitialAd.adName} impression recorded")
        interstitialAd.adState = AdLoadState.SHOWING
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        Log.d(
            TAG,
            "${interstitialAd.adName} failed to show: ${fullScreenContentError.message}"
        )
        // lastShownTime is not updated here, so a failed show does not start the frequency cap.
        interstitialAd.loadedAd = null
        interstitialAd.adState = AdLoadState.NULL
        interstitialAd.plugin.emitSignal(adEnded, interstitialAd.adName)
        // Ends in FAILED, which load accepts because it is neither LOADED nor LOADING.
        interstitialAd.adState = AdLoadState.FAILED
        AdServerErrorMap.isShowingAd = false
    }

    override fun onAdClicked() {
        Log.d(TAG, "${interstitialAd.adName} clicked")
    }

    override fun s(name: String) {
    }

    override fun onAdPaid(adValue: AdValue) {
        Log.d(TAG, "onAdPaid: $adValue")
    }

    companion object {
        private const val TAG = "Admob_Interstitial"
    }

}
