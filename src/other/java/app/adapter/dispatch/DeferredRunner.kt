/*
 * Runnable that calls ka.a on target when kind is 0, and ka.b for any other kind.
 */
package app.adapter.dispatch

import com.inmobi.media.ka

class DeferredRunner(
    val target: kotlin.jvm.internal.A_2,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ka.a(target)
            else -> ka.b(target)
        }
    }
}
