/*
 * Defers one of two Rn.a overloads over a parser, an Rn and two w_2 values. The constructor used
 * fixes the variant, and its parameter order is the order passed to Rn.a.
 */
package app.adapter.dispatch

import com.inmobi.media.Rn

import kotlin.jvm.internal.w_2

import org.xmlpull.v1.XmlPullParser

class XmlParseTask : () -> Any? {
    @JvmField val variant: Int
    @JvmField val parser: XmlPullParser
    @JvmField val source: Rn
    @JvmField val first: w_2
    @JvmField val second: w_2

    constructor(parser: XmlPullParser, source: Rn, first: w_2, second: w_2) {
        variant = 1
        this.parser = parser
        this.source = source
        this.first = first
        this.second = second
    }

    override fun invoke(): Any? {
        return when (variant) {
            // Variant 0 passes first before source and variant 1 passes it after, which selects
            // the overload.
            0 -> Rn.a(parser, first, source, second)
            else -> Rn.a(parser, source, first, second)
        }
    }

    constructor(parser: XmlPullParser, first: w_2, source: Rn, second: w_2) {
        variant = 0
        this.parser = parser
        this.first = first
        this.source = source
        this.second = second
    }
}
