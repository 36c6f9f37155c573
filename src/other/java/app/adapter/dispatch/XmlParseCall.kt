/*
 * Defers one of two Rn parsing calls on the stored parser, Rn and holder: variant 0 calls Rn.b,
 * and any other variant calls Rn.a with the same arguments.
 */
package app.adapter.dispatch

import com.inmobi.media.Rn

import kotlin.jvm.internal.w_2

import org.xmlpull.v1.XmlPullParser

class XmlParseCall(
    parser: XmlPullParser,
    source: Rn,
    holder: w_2,
    variant: Int,
) : () -> Any? {
    @JvmField val variant: Int = variant
    @JvmField val parser: XmlPullParser = parser
    @JvmField val source: Rn = source
    @JvmField val holder: w_2 = holder

    override fun invoke(): Any? {
        return when (variant) {
            0 -> Rn.b(parser, source, holder)
            else -> Rn.a(parser, source, holder)
        }
    }
}
