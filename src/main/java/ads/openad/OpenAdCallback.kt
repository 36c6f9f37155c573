/*
 * Reacts to full-screen events of an OpenAd. It keeps the shared AdServerErrorMap.isShowingAd flag
 * in line with what is on screen and reports show, dismiss and failure events to the plugin
 * through emitEvent. It also starts the next load after a dismissal or failure. Both of those
 * paths clear appOpenAd and set adState to NULL before calling load, because load returns early
 * while the state is LOADING or LOADED.
 */
package ads.openad

import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import adserver.errors.AdServerErrorMap
import adserver.errors.AdLoadState

/**
 * Full-screen content callback of an [OpenAd].
 */
class OpenAdCallback(val openAd: OpenAd) : FullScreenContentCallback {

    // Called when the full-screen content is shown.
    override fun onAdShowedFullScreenContent() {
        AdServerErrorMap.isShowingAd = true
        Log.d("OpenAd", "onAdShowedFullScreenContent. ${openAd.adName}")
        openAd.emitEvent(openAd.adName, openAd.adFormat, "AD_SHOW_SUCCESS", null)
        // shutdownNow stops the ad's executor once the ad is on screen; a shut-down executor
        // rejects any task submitted to it later.
        openAd.executor.shutdownNow()
        Log.d("AdMobGodot_BaseAd", "stopScheduledThreadPoolExecutor:")
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        this.openAd.appOpenAd = null
        AdServerErrorMap.isShowingAd = false
        this.openAd.adState = AdLoadState.NULL
        val adName = this.openAd.adName
        Log.d("OpenAd", "onAdDismissedFullScreenContent. $adName")
        // This timestamp drives the ten-second gap that OpenAd.show checks before showing again.
        this.openAd.lastShowTime = System.currentTimeMillis()
        this.openAd.emitEvent(adName, this.openAd.adFormat, "AD_DISMISS", null)
        this.openAd.load(this.openAd)
    }

    override fun onAdImpression() {
    }

    override fun onAdFailedToShowFullScreenContent(adError: FullScreenContentError) {
        // Called when fullscreen content failed to show.
        val errorMessage = adError.message
        this.openAd.appOpenAd = null
        this.openAd.adState = AdLoadState.NULL
        AdServerErrorMap.isShowingAd = false
        // The reload starts before the failure event is emitted, so the plugin may see load
        // activity first.
        this.openAd.load(this.openAd)
        val adFormat =  this.openAd.adFormat
        var errorExceptionMapped = "ERROR_OTHERS"
        try {
            val errorCode = adError.code.value
            // Maps SDK error codes to plugin event names. For example, 3 becomes
            // ERROR_CODE_NO_FILL, and an unlisted code such as 5 falls through to ERROR_OTHERS.
            // ERROR_OTHERS also stays if reading the code throws.
            errorExceptionMapped = when(errorCode){
                0 -> { "ERROR_CODE_INTERNAL_ERROR" }
                1 -> { "ERROR_CODE_INVALID_REQUEST" }
                2 -> { "ERROR_CODE_NETWORK_ERROR" }
                3 -> { "ERROR_CODE_NO_FILL" }
                100 -> { "ERROR_ADSCACHE" }
                else -> { "ERROR_OTHERS" }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AdMobGodot_BaseAd",  e.localizedMessage ?: "Unknown error",e)
        }
        val adName = this.openAd.adName
        this.openAd.emitEvent(
            adName = adName,
            requestInfo = adFormat,
            adEvent = "AD_SHOW_FAIL",
            errorMessage = errorExceptionMapped
        )
        Log.d("OpenAd", "onAdFailedToShowFullScreenContent: $adName $errorMessage" )
    }

    override fun onAdClicked() {
    }

    override fun onAdPaid(value: AdValue) {
        Log.d("OpenAd", "onAdPaid: $value" )
    }

}
