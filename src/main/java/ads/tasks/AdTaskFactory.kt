package ads.tasks

import admob.rewarded.RewardedAd
import ads.base.BaseAd
import ads.interstitial.InterstitialAd
import ads.openad.OpenAd
import adserver.errors.AdLoadState
import android.util.Log
import banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd as SdkBannerAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd as SdkInterstitialAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd as SdkRewardedAd
import np.com.teslatech.admobgodot.admob.AdmobGodot

/**
 * Load-result callback of an ad (the target; the consent listener hands the plugin instead). The
 * id tells the request kind apart: 4 interstitial, 12 rewarded, 6 app open, 3 banner.
 */
class AdTaskFactory(@JvmField val target: Any, val id: Int) : AdLoadCallback<Any> {

    /**
     * Stores the SDK ad, reports the request and the success, then schedules the expiry check.
     */
    override fun onAdLoaded(ad: Any) {
        val baseAd = target as BaseAd
        when (baseAd) {
            is InterstitialAd -> baseAd.loadedAd = ad as SdkInterstitialAd
            is RewardedAd -> baseAd.loadedAd = ad as SdkRewardedAd
            is OpenAd -> baseAd.appOpenAd = ad as AppOpenAd
            is BannerAd -> baseAd.loadedBanner = ad as SdkBannerAd
        }
        Log.d(TAG, "${baseAd.adName} loaded successfully")
        baseAd.adState = AdLoadState.LOADED
        baseAd.requestCount = 0
        baseAd.handleAdEvent("AD_LOAD_SUCCESS", null)
        baseAd.plugin.emitSignal(AdmobGodot.adLoadSuccess, baseAd.adName, baseAd.adUnitId.orEmpty())
        baseAd.scheduleExpiryCheck(60, baseAd.adName)
    }

    /**
     * Marks the ad FAILED and reports it; a retry follows while fewer than maxRetry were made.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        val baseAd = target as BaseAd
        Log.e(TAG, "Failed to load ${baseAd.adName}: $error")
        baseAd.adState = AdLoadState.FAILED
        baseAd.handleAdEvent("AD_LOAD_FAIL", error)
        baseAd.isFirstRequest = false
        baseAd.plugin.emitSignal(AdmobGodot.adFailedToLoad, baseAd.adName)
        if (baseAd.requestCount < baseAd.maxRetry) {
            baseAd.requestCount++
            BaseAd.scheduleRetry(baseAd, baseAd.requestCount)
        }
    }

    companion object {
        private const val TAG = "AdMobGodot_BaseAd"
    }
}
