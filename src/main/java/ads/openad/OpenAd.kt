/*
 * Loads and shows app open ads for the Godot plugin, with progress tracked in adState, which
 * OpenAdCallback also changes. load asks for a new ad only when consent is received, the SDK is
 * initialized, no ad is loading or loaded, and the unit id is non-empty. show needs adState LOADED
 * and appOpenAd set. It installs an OpenAdCallback before presenting the ad, so a dismissal or
 * failure clears the ad and starts the next load.
 */
package ads.openad

import ads.base.BaseAd
import adserver.errors.AdLoadState
import adserver.errors.AdServerErrorMap
import android.app.Activity
import android.os.Bundle
import android.util.Log
import ads_mobile_sdk.bh
import ads.tasks.AdTaskFactory
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import np.com.teslatech.admobgodot.admob.AdmobGodot
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/** Handles loading and showing app open ads. **/
class OpenAd(activity: Activity, adUnitId: String?, adName: String, adFormat: String, plugin: AdmobGodot) :
    BaseAd(activity, adUnitId, adName, adFormat, plugin) {

    /**
     * Wall-clock milliseconds of the last dismissal; the initial 0 lets the first show pass the
     * ten-second gap check.
     */
    var lastShowTime: Long = 0L
    var appOpenAd: AppOpenAd? = null

    override fun reset() {

    }

   override fun load(openAd: BaseAd) {
        val adUnitId: String? = this.adUnitId
       // Every exception, including the null-activity one, is logged and swallowed, so callers get
       // no failure signal.
       try {
           this.activity ?: throw IllegalArgumentException("Activity can't be null")
           if(!plugin.isConsentReceived() || !plugin.isMobileAdsInitialized()){
               Log.d("OpenAd", "loadAd: OpenAd is not allowed")
               return
           }
           // A second load while LOADING or LOADED returns without touching state, so requests
           // never overlap.
           if (adState == AdLoadState.LOADING || adState == AdLoadState.LOADED) {
               Log.d("OpenAd", "loadAd: Ad is already loading or loaded")
               return
           }
           if (!adUnitId.isNullOrEmpty()) {
               adState = AdLoadState.LOADING
               AppOpenAd.load(
                   AdRequest(adUnitId, LinkedHashSet(), null, LinkedHashMap(), Bundle(),
                       HashSet(), HashSet(), LinkedHashMap(), null, null, 0L, false),
                   AdTaskFactory(this, 6)
               )
           } else {
               Log.d("OpenAd", "loadAd: Ad ID is null or empty")
           }
       }
       catch (e: Exception){
           Log.e("OpenAd", "loadAd: ${e.localizedMessage}" )
       }
    }

    override fun show() {
        this.activity?.let { show(it) }
    }

    fun show(activity: Activity) {
        if (AdServerErrorMap.isShowingAd) {
            Log.d("OpenAd", "The app open ad is already showing.")
            return
        }

        // Skip if the last ad was dismissed less than ten seconds ago.
        val dateDifference = Date().time - lastShowTime
        val numMilliSecondsPerSecond: Long = 1000
        // For example, a dismissal at 50 000 ms and a show at 58 000 ms give 8 000, below 10 000,
        // so the call returns without logging.
        if (dateDifference < numMilliSecondsPerSecond * 10) {
            return
        }

        if (adState != AdLoadState.LOADED) {
            Log.d("OpenAd", "$adName is not loaded yet")
            return
        }

        val ad = appOpenAd
        if (ad != null) {
            val loadedAd = ad as bh
            // The callback is set before the canShowOpenAd check, so it is in place even when the
            // plugin then refuses to show.
            loadedAd.c.setValue(loadedAd, bh.e[0], OpenAdCallback(this))
        }
        if (plugin.canShowOpenAd()) {
            val current = appOpenAd
            if (current != null) {
                (current as bh).b_4.a(activity)
            }
        }
    }
}
