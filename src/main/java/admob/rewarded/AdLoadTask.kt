/*
 * Runs one of two rewarded-ad actions on a RewardedAd, chosen by id: 0 builds a fresh AdRequest
 * for the ad's unit id and passes it, together with an AdTaskFactory(ad, 12), to a loader taken
 * from the SDK component, and any other id shows the ad already stored in loadedAd. The show path
 * takes the loaded ad, the activity and a new RewardedCallback from the same RewardedAd. A load
 * must therefore have filled loadedAd before a show task runs, or the show path does nothing.
 */
package admob.rewarded

import ads.base.BaseAd
import ads.tasks.AdTaskFactory
import ads_mobile_sdk.a3_2
import ads_mobile_sdk.av2
import ads_mobile_sdk.dp
import ads_mobile_sdk.dw
import ads_mobile_sdk.fq2
import ads_mobile_sdk.gq2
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

/**
 * Loads a rewarded ad (id 0) or shows the loaded one (any other id).
 */
class AdLoadTask(val rewardedAd: RewardedAd, val id: Int) : Runnable {
    override fun run() {
        when(this.id) {
            0 -> {
                val ad: BaseAd = rewardedAd
                val adUnitId = ad.adUnitId
                // The request carries only the ad unit id: every collection is empty, both
                // nullable slots are null, the long is 0 and the flag is false, the same shape
                // OpenAd.load uses.
                val request = AdRequest(adUnitId, LinkedHashSet(), null, LinkedHashMap(), Bundle(),
                    HashSet(), HashSet(), LinkedHashMap(), null, null, 0L, false)
                val adapter = AdTaskFactory(ad, 12)
                // ru0.a() is called and cast to sb0 twice; the first result supplies the loader
                // that receives the finished task at the end.
                val loader = (ru0.a() as sb0).T2.get() as rf1
                val component = ru0.a() as sb0
                val format = av2.REWARDED
                val absent = X_2.a
                val absentFactories = nj0(a3_2(absent, absent, absent))
                val root = component.c
                val rootProvider = nj0(ads_mobile_sdk.b_2(root.v0, 28))
                val formatInstance = ob1.a(format)
                val firstFlag = ob1.a(false)
                val requestInstance = ob1.a(request)
                val requestHolder = n90(requestInstance)
                val secondFlag = ob1.a(false)
                val configProvider = nj0(np_2(root.g1, formatInstance, requestHolder, rootProvider, secondFlag, root.h))
                val secondRequestInstance = ob1.a(request)
                val staticProvider = nj0(v1_2.u)
                val u1 = root.u
                val dwProvider = nj0(dw(u1, staticProvider, 1))
                // The factory combines fields of the root component with the providers built
                // above; the request reaches it twice, once wrapped through n90 inside the config
                // provider and once as a direct instance.
                val factory = gq2(root.a3, u1, absentFactories, root.t, root.G, rootProvider, formatInstance, root.d,
                    firstFlag, configProvider, secondRequestInstance, root.f3, dwProvider, 0)
                val adLoader = nj0(factory).get() as fq2
                // This is the only step that starts work; everything before it just assembles
                // objects.
                loader.a(wg(adLoader, adapter, null, 1))
            }
            else ->{
                val ad = rewardedAd
                val rewarded = ad.loadedAd
                // With no loaded ad the show request is dropped without logging or emitting
                // anything.
                if (rewarded != null) {
                    val activity = ad.activity
                    val adapter = RewardedCallback(ad)
                    val rewardedImpl = rewarded as dp
                    val showLoader = rewardedImpl.b_4
                    val state = showLoader.j()
                    // The callback is installed under the state's own lock and before the show
                    // call, so show events from this call reach this RewardedAd.
                    synchronized(state) {
                        state.n = adapter
                    }
                    showLoader.a(activity)
                }
            }
        }
    }
}
