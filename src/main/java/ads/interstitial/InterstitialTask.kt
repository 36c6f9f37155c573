/*
 * Runs one load or show step for an InterstitialAd, as a function posted to the UI thread. Loading
 * builds an AdRequest from the ad unit id with empty extras, assembles an interstitial loader from
 * SDK components and gives it, together with an AdTaskFactory for the ad, to the dispatcher.
 * Showing presents the ad already stored in loadedAd on the ad's activity.
 */
package ads.interstitial

import ads.tasks.AdTaskFactory

import ads_mobile_sdk.a3_2
import ads_mobile_sdk.ai1
import ads_mobile_sdk.av2
import ads_mobile_sdk.b_2
import ads_mobile_sdk.dw
import ads_mobile_sdk.gq2
import ads_mobile_sdk.jp2
import ads_mobile_sdk.n90
import ads_mobile_sdk.nj0
import ads_mobile_sdk.np_2
import ads_mobile_sdk.ob1
import ads_mobile_sdk.rf1
import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.wg

import android.os.Bundle

import app.ads.X_2
import app.ads.v1_2

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class InterstitialTask(
    private val ad: InterstitialAd,
    private val action: Int,
) : () -> Unit {

    /**
     * Only 0 loads; every other value, including InterstitialAd's ACTION_SHOW of 1, shows.
     */
    override fun invoke() = when (action) {
        ACTION_LOAD -> loadInterstitialAd()
        else -> showInterstitialAd()
    }

    private fun loadInterstitialAd() {
        val unitId = ad.adUnitId
        // The unit id is passed as is and may be null; all collections and the Bundle start empty.
        val request = AdRequest(
            unitId,
            LinkedHashSet(),
            null,
            LinkedHashMap(),
            Bundle(),
            HashSet(),
            HashSet(),
            LinkedHashMap(),
            null,
            null,
            0L,
            false
        )
        val callback = AdTaskFactory(ad, 4)

        // Builds the SDK's interstitial loader for this request and starts it
        val dispatcher = (ru0.a() as sb0).T2.get() as rf1
        // ru0.a() is called twice; this second result supplies graph, whose fields feed the
        // providers and the loader below.
        val component = ru0.a() as sb0
        val format = av2.INTERSTITIAL
        val defaultFlag = false
        val requestProvider = ob1.a(request)
        val absentProvider = X_2.a
        val providerSet = a3_2(absentProvider, absentProvider, absentProvider)
        val cachedProviderSet = nj0(providerSet)
        val graph = component.c
        // Built once and shared by configProvider and the loader.
        val sharedProvider = nj0(b_2(graph.v0, 28))
        val formatProvider = ob1.a(format)
        val flagProvider = ob1.a(defaultFlag)
        // The same request object is wrapped separately here for configProvider and above for the
        // loader.
        val requestWrapper = n90(ob1.a(request))
        val flagInstance = ob1.a(defaultFlag)
        val configProvider = nj0(np_2(graph.g1, formatProvider, requestWrapper, sharedProvider, flagInstance, graph.h))
        val staticProvider = nj0(v1_2.u)
        val mappedProvider = nj0(dw(graph.u, staticProvider, 1))
        val loader = nj0(
            gq2(
                graph.a3,
                graph.u,
                requestProvider,
                cachedProviderSet,
                graph.t,
                graph.G,
                sharedProvider,
                formatProvider,
                graph.d,
                flagProvider,
                configProvider,
                graph.d3,
                mappedProvider
            )
        ).get() as jp2
        // The loader and the AdTaskFactory are combined into one wg and handed to the dispatcher.
        dispatcher.a(wg(loader, callback, null, 3))
    }

    private fun showInterstitialAd() {
        // A null loadedAd means nothing is shown; the cast throws ClassCastException if the stored
        // ad is not an ai1.
        ad.loadedAd?.let {
            (it as ai1).b_4.a(ad.activity)
        }
    }

    companion object {
        private object Action {
            const val LOAD_INTERSTITIAL: Int = 0
        }

        /**
         * Equals 0, matching InterstitialAd's ACTION_LOAD.
         */
        private const val ACTION_LOAD: Int = Action.LOAD_INTERSTITIAL
    }
}
