/*
 * Defers a three-argument call chosen by variant. Variants 0 and 1 are Rn.a overloads taking a
 * parser, an Rn, and either a y_2 or a list. Any other variant passes a zero-argument function, an
 * O0_2 and a Wh to e_2.a.
 */
package app.adapter.dispatch

import com.inmobi.media.O0_2
import com.inmobi.media.Rn
import com.inmobi.media.Wh
import com.inmobi.media.e_2

import java.util.ArrayList

import kotlin.jvm.internal.y_2

import org.xmlpull.v1.XmlPullParser

class XmlParserInvoker(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (variant) {
            0 -> Rn.a(first as XmlPullParser, second as Rn, third as y_2)
            1 -> Rn.a(first as XmlPullParser, second as Rn, third as ArrayList<*>)
            else -> e_2.a(first as () -> Any?, second as O0_2, third as Wh)
        }
    }
}
