/*
 * Forwards a finished PixelCopy request's result code, with the stored holder and target, to Ih.a.
 */
package app.adapter.dispatch

import android.view.PixelCopy

import com.inmobi.media.Ih

import kotlin.jvm.internal.w_2

class PixelCopyFinishedListener(
    @JvmField val holder: w_2,
    @JvmField val target: Ih,
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        Ih.a(holder, target, copyResult)
    }
}
