/*
 * One-argument function that switches on kind across 30 cases, numbered 0 to 28 plus a catch-all.
 * Every case casts target and the argument to the types it expects, so a mismatch throws
 * ClassCastException. Most cases forward both values to a static helper and return its result. A
 * few do the work inline and return Unit or null.
 */
package app.adapter.dispatch

import android.os.Bundle
import android.util.Log

import androidx.datastore.core.CorruptionException

import app.serialization.GeneratedSerialDescriptor

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B6_2
import com.inmobi.media.Ej
import com.inmobi.media.Hg
import com.inmobi.media.Kb
import com.inmobi.media.Of
import com.inmobi.media.S5_2
import com.inmobi.media.U7
import com.inmobi.media.df
import com.inmobi.media.f3_2
import com.inmobi.media.hc
import com.inmobi.media.hg
import com.inmobi.media.ib
import com.inmobi.media.ic
import com.inmobi.media.r6_2
import com.inmobi.media.sm
import com.inmobi.media.t2_2
import com.inmobi.media.ub
import com.inmobi.media.uf
import com.inmobi.media.v6_2
import com.inmobi.media.w6_2
import com.inmobi.media.xd
import com.ironsource.sdk.controller.v_2
import com.ironsource.w8
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.AdRevenueObserver
import com.unity3d.ads.core.domain.events.LifecycleEventObserver
import com.unity3d.services.core.di.UnityAdsModule

import java.util.ArrayList

import org.godotengine.godot.Dictionary
import org.json.JSONObject

class SwitchFunction(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> Ej.a(target as Ej, it as Boolean)
        1 -> Kb.a(target as Kb, it as f3_2)
        2 -> S5_2.a(target as S5_2, it as Throwable)
        3 -> U7.a(target as Hg, it as Ej)
        4 -> com.inmobi.media.a0.a(target as com.inmobi.media.a0, it as com.inmobi.media.X_2)
        5 -> df.a(target as uf, it as Short)
        6 -> hc.a(target as ic, it as com.inmobi.media.X_2)
        7 -> hg.a(target as hg, it as Throwable)
        8 -> ib.a(target as ib, it as B6_2)
        9 -> r6_2.a(target as r6_2, it as JSONObject)
        10 -> sm.a(target as sm, it as f3_2)
        11 -> t2_2.a(target as t2_2, it as B6_2)
        12 -> ub.a(target as ub, it as Of)
        13 -> v6_2.a(target as v6_2, it as String)
        14 -> w6_2.a(target as w6_2, it as JSONObject)
        15 -> xd.a(target as IntArray, it as f3_2)
        // Builds a label from the element name at the given index, then ": ", then the result of
        // h(index).a(). For example, index 0 named "id" starts the string as "id: ".
        16 -> (target as GeneratedSerialDescriptor).elementNames[it as Int] + ": " + target.h(it).a()
        // Copies every dictionary key into the Bundle as a string. A null entry value is stored as
        // a null string, and the loop makes the case return Unit.
        17 -> (target as Dictionary).let { dictionary -> val bundle = it as Bundle; for (entry in dictionary.keys) bundle.putString(entry, dictionary[entry]?.toString()) }
        // Checking identity first keeps a collection that contains itself from recursing while it
        // is printed.
        18 -> if (it === target) "(this Collection)" else it.toString()
        // Looks only at entries whose value is a Set, and skips all others. For each one, if the
        // set holds that.b() of the current time, the entry is counted and passed to d with a set
        // holding just that value. Otherwise the key is passed to c. The counter key goes to c
        // when the count is zero, and to d with the count otherwise. The case returns null.
        19 -> (target as P4.j).let { that -> var awakeCount = 0L
                for ((key, value) in (it as Z.b_2).a()) { if (value !is Set<*>) continue; val k = key as Z.e_2<Any?>; val awakeDeliveryDays = value
                    val nowInThatDayFormat = that.b(System.currentTimeMillis())
                    if (awakeDeliveryDays.contains(nowInThatDayFormat)) { awakeCount++; it.d(k, setOf(nowInThatDayFormat)) } else it.c(k) }
                val counterKey = P4.j.c; if (awakeCount == 0L) it.c(counterKey) else it.d(counterKey, awakeCount)
                null }
        // Appends the string and returns Unit rather than the Boolean from add.
        20 -> { (target as ArrayList<String>).add(it as String); Unit }
        21 -> v_2.a(target as v_2, it as w8)
        22 -> AndroidFullscreenWebViewAdPlayer.b(target as AndroidFullscreenWebViewAdPlayer, it as Throwable)
        23 -> AndroidAppSetIdDataSource.b(target as AndroidAppSetIdDataSource, it as AppSetIdInfo)
        24 -> CachedFIdDataSource.a(target as CachedFIdDataSource, it as Throwable)
        25 -> AdRevenueObserver.a(target as AdRevenueObserver, it as Throwable)
        26 -> LifecycleEventObserver.a(target as LifecycleEventObserver, it as Throwable)
        27 -> UnityAdsModule.b(target as DiagnosticEventRepository, it as Throwable)
        28 -> (target as k6.g_2).b(it as Int)
        else -> { val exception = it as CorruptionException; Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception); val sessionData = target as p5.K_2; p5.J(sessionData.a_5.a(null), null, null) }
    }
}
