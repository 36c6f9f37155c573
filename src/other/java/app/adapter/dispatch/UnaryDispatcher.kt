/*
 * Implements a one-argument function whose branch is fixed by variant. Most branches cast the
 * argument to the type they expect and hand it to a static helper. Variant 23 tests for null, and
 * variant 24 casts safely to JobElement. Any variant above 24 treats the argument as a datastore
 * CorruptionException, logs it and returns default session configs.
 */
package app.adapter.dispatch

import android.util.Log

import androidx.activity.t_2
import androidx.datastore.core.CorruptionException

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.E6_2
import com.inmobi.media.Ej
import com.inmobi.media.Fh
import com.inmobi.media.Mj
import com.inmobi.media.Ml
import com.inmobi.media.Qa
import com.inmobi.media.Ta
import com.inmobi.media.Tf
import com.inmobi.media.Tg
import com.inmobi.media.U7
import com.inmobi.media.V1_2
import com.inmobi.media.X3_2
import com.inmobi.media.di
import com.inmobi.media.f3_2
import com.inmobi.media.hi
import com.inmobi.media.hj
import com.inmobi.media.jm
import com.inmobi.media.pi
import com.inmobi.media.qi
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.ServicesRegistry

import coroutine.JobElement
import events.PluginEvent
import model.MessagePattern
import sessions.SessionConfigDefaults

import java.lang.ref.WeakReference

import np.com.teslatech.admobgodot.admob.AdmobGodot

import org.json.JSONObject

class UnaryDispatcher(
    variant: Int,
) : (Any?) -> Any? {
    @JvmField val variant: Int = variant

    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> E6_2.a(value as Int)
            1 -> Ej.a(value as JSONObject)
            // Variants 2, 3 and 4 call three different Ej methods on the same Mj type, so their
            // numbers must not be swapped.
            2 -> Ej.c(value as Mj)
            3 -> Ej.b(value as Mj)
            4 -> Ej.a(value as Mj)
            5 -> Fh.a(value as String)
            6 -> Ml.a(value as MessagePattern)
            7 -> Ta.a(value as Qa)
            8 -> Tf.a(value as Map.Entry<*, *>)
            9 -> Tg.a(value as WeakReference<*>)
            10 -> U7.a(value as Ej)
            11 -> V1_2.a(value as AppSetIdInfo)
            12 -> X3_2.a(value as f3_2)
            13 -> di.a(value as String)
            // A fixed string is passed as the first argument, ahead of the given value.
            14 -> hi.a("a_i_dep", value as String)
            15 -> hj.a(value as f3_2)
            16 -> jm.a(value as f3_2)
            17 -> pi.a(value as qi)
            18 -> TimeoutConfigurations.a(value as JSONObject)
            19 -> AdmobGodot.c(value as PluginEvent)
            20 -> FullScreenWebViewDisplay.c(value as t_2)
            21 -> UniversalRequestDataStoreProvider.b(value as CorruptionException)
            22 -> ServiceProvider.h(value as ServicesRegistry)
            // Returns a Boolean that is true only for null.
            23 -> value == null
            // Returns the value when it is a JobElement and null for anything else, without
            // throwing.
            24 -> value as? JobElement
            else -> {
                val exception = value as CorruptionException
                // The exception is logged, not rethrown, and the defaults are returned as the
                // fallback value.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                SessionConfigDefaults.DEFAULT
            }
        }
    }
}
