package ads.base

import adserver.errors.AdLoadState

import android.app.Activity
import android.util.Log

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import np.com.teslatech.admobgodot.admob.AdmobGodot
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adClick
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adDismiss
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adFailedToLoad
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adLoadReq
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adLoadSuccess
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adNotReady
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adShownFail
import np.com.teslatech.admobgodot.admob.AdmobGodot.Companion.adShownSuccess

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

abstract class BaseAd(val activity: Activity,
                      val adUnitId: String?,
                      val adName: String,
                      var adFormat: String,
                      val plugin: AdmobGodot
) {

    /**
     * Feeds the expiry delay in scheduleExpiryCheck and the retry delay in scheduleRetry.
     */
    var requestCount: Int = 0
    var adState: AdLoadState = AdLoadState.NOT_REQUESTED_YET
    var isFirstRequest: Boolean = true
    /**
     * 100 is the starting value and is restored after every success, so the next failure is
     * compared against it.
     */
    var lastResponseCode: Int = 100
    var requestInfo = ""
    /**
     * Failed loads are retried until requestCount reaches this; set from the ad's retry_freq.
     */
    var maxRetry: Int = 0
    var callback: (Any?) -> Unit = {}
    /**
     * Single thread, replaced on every scheduleExpiryCheck so at most one expiry reload is
     * pending.
     */
    var executor = ScheduledThreadPoolExecutor(1)

    /**
     * Main dispatcher, so reloads started from scheduleRetry call load on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    companion object {
        private const val TAG = "AdMobGodot_BaseAd"

        @JvmStatic
        fun scheduleRetry(ad: BaseAd, requestCount: Int) {
            ad.scope.launch {
                // Delay grows linearly with requestCount at 1000 ms per attempt.
                retryLoad(requestCount, 1000, ad)
            }
        }
    }


    abstract fun load(ad: BaseAd)
    abstract fun show()
    abstract fun reset()

    /**
     * Full-screen ads have nothing on screen to hide; the banner overrides this.
     */
    open fun hide() {
    }

    fun scheduleExpiryCheck(requestCount: Int, adName: String) {
        try {
            Log.d(TAG, "scheduleThreadPoolForExpiryCheck: INSIDE ")
            // Cancels any expiry check still queued from an earlier request before a new one is
            // scheduled.
            executor.shutdownNow()
            Log.d(TAG, "stopScheduledThreadPoolExecutor:")
            executor = ScheduledThreadPoolExecutor(1)
            Log.d(TAG, "scheduleThreadPoolForExpiryCheck: NEW EXECUTOR = ${executor.isShutdown}")
            Log.d(TAG, "scheduleThreadPoolForExpiryCheck: NEW EXECUTOR = ${executor.isTerminated}")
            // Delay is requestCount - 3 minutes, e.g. 5 gives 2 minutes; a zero or negative delay
            // runs at once.
            executor.schedule(LoadExpiredAdRunnable(this, adName), (requestCount - 3).toLong(), TimeUnit.MINUTES)
        } catch (e: Exception) {
            // Failures are logged and swallowed, leaving no expiry check scheduled.
            Log.e(TAG, e.localizedMessage ?: "Unknown error", e)
            e.printStackTrace()
        }
    }

    fun emitEvent(
        adName: String,
        requestInfo: String,
        adEvent: String,
        errorMessage: String?
    ) {
        // Unknown event names emit nothing. AD_LOAD_FAIL sends only the name; AD_NOT_READY also
        // sends errorMessage.
        when (adEvent) {
            "AD_LOAD_REQUEST" -> plugin.emitSignal(adLoadReq, adName, requestInfo)

            "AD_LOAD_SUCCESS" -> plugin.emitSignal(adLoadSuccess, adName, requestInfo)

            "AD_LOAD_FAIL" -> plugin.emitSignal(adFailedToLoad, adName)

            "AD_CLICK" -> plugin.emitSignal(adClick, adName, requestInfo)

            "AD_SHOW_SUCCESS" -> plugin.emitSignal(adShownSuccess, adName, requestInfo)

            "AD_SHOW_FAIL" -> plugin.emitSignal(adShownFail, adName, requestInfo)

            "AD_NOT_READY" -> plugin.emitSignal(adNotReady, adName, requestInfo, errorMessage ?: "")

            "AD_DISMISS" -> plugin.emitSignal(adDismiss, adName, requestInfo)
        }
    }


    // A failed load only reports a new request when it is the first one or the error code changed
    fun handleAdEvent(adEvent: String, loadAdError: LoadAdError?) {
        // A null error is treated like a success: the request is reported and the stored code
        // reset.
        if (adEvent == "AD_LOAD_SUCCESS" || loadAdError == null) {
            emitEvent(adName, requestInfo, "AD_LOAD_REQUEST", null)

            lastResponseCode = 100
            return
        }

        // Repeated failures with the same code report no new request after the first.
        if (adEvent == "AD_LOAD_FAIL" && (isFirstRequest || lastResponseCode != loadAdError.code.value)) {
            emitEvent(adName, requestInfo, "AD_LOAD_REQUEST", null)
            lastResponseCode = loadAdError.code.value
        }

        Log.d(TAG, "sendUniqueAdRequestEvent: ")
    }


    /**
     * Runs on the executor thread, not the main thread. The EXPIRED state and the adExpired signal
     * happen even in the background; only the reload needs the foreground, and it is posted to
     * the UI thread.
     */
    private class LoadExpiredAdRunnable(private var ad: BaseAd, private val adName: String) : Runnable {
        override fun run() {
            ad.adState = AdLoadState.EXPIRED
            // The expired SDK ad is dropped so that the next load is not refused.
            ad.reset()
            ad.plugin.emitSignal(AdmobGodot.adExpired, adName)
            Log.d(TAG, "scheduleThreadPoolForExpiryCheck: ADMOB IS IN FOREGROUND = ${AdmobGodot.isForeground}")
            if (AdmobGodot.isForeground) {
                ad.activity.runOnUiThread { ad.load(ad) }
            }
        }
    }
}
