/*
 * Two-value, one-argument function that picks one call by kind, casting first, second and the
 * argument to the types that call needs. A mismatched type throws ClassCastException. Kinds 0 to 5
 * return the delegated call's result, while the remaining kinds return Unit.
 */
package app.adapter.dispatch

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ej
import com.inmobi.media.Hd
import com.inmobi.media.Jg
import com.inmobi.media.tm
import com.inmobi.media.ub

import np.com.teslatech.inappupdate.InAppUpdate

class PairedFunction(
    val kind: Int,
    val first: Any,
    val second: Any,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> return Hd.a(first as Hd, second as tm, it as InMobiNative)
            1 -> return Hd.a(first as Hd, second as InMobiAdRequestStatus, it as InMobiNative)
            2 -> return Hd.a(first as Hd, second as AdMetaInfo, it as InMobiNative)
            3 -> return ub.a(first as ub, second as Jg, it as Ej)
            4 -> return InAppUpdate.onUpdateInfo(first as kotlin.jvm.internal.w_2, second as InAppUpdate, it as com.google.android.play.core.appupdate.a_2)
            5 -> return InAppUpdate.onUpdateInfoWithAction(first as () -> Unit, second as InAppUpdate, it as com.google.android.play.core.appupdate.a_2)
            // Kinds 6 and up first cast the argument to Throwable only as a type check, so
            // anything else fails here. The throwable itself is then ignored.
            6 -> { it as Throwable; (first as n6.c_2).c.removeCallbacks(second as androidx.appcompat.app.j) }
            else -> { it as Throwable; val value = (second as v6.b_2).b; (first as v6.c_2).f(value) }
        }
        return Unit
    }
}
