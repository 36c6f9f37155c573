/*
 * Holds up to five arguments for one deferred call, and the constructor used sets the variant that
 * picks the call. Variants 0 and 1 are two Rn.a overloads over an XML parser; variant 2 forwards
 * to HandleInvocationsFromAdViewer.u. Because each constructor fixes its own variant, the values
 * stored in each slot match the casts its branch applies. The untyped slots let one class carry
 * all three argument lists.
 */
package app.adapter.dispatch

import com.inmobi.media.Rn
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

import java.io.Serializable
import java.util.ArrayList

import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.w_2

import org.xmlpull.v1.XmlPullParser

class XmlAdTask : () -> Any? {
    /**
     * Set only by the constructors, to 2, 0 or 1.
     */
    @JvmField val variant: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Serializable?
    @JvmField val fourth: Serializable?
    @JvmField val fifth: Any?

    constructor(
        handler: HandleInvocationsFromAdViewer,
        second: String,
        third: String,
        fourth: String,
        adObject: AdObject,
    ) {
        variant = 2
        this.first = handler
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = adObject
    }

    override fun invoke(): Any? {
        return when (variant) {
            // Slots go to Rn.a in the order of this variant's constructor parameters, with fifth
            // before fourth.
            0 -> Rn.a(
                first as XmlPullParser,
                second as Rn,
                third as ArrayList<*>,
                fifth as A_2,
                fourth as ArrayList<*>,
            )
            // Here fourth and fifth hold the two w_2 values, and the list in third is passed last.
            1 -> Rn.a(
                first as XmlPullParser,
                second as Rn,
                fourth as w_2,
                fifth as w_2,
                third as ArrayList<*>,
            )
            else -> HandleInvocationsFromAdViewer.u(
                first as HandleInvocationsFromAdViewer,
                second as String,
                third as String,
                fourth as String,
                fifth as AdObject,
            )
        }
    }

    constructor(
        parser: XmlPullParser,
        source: Rn,
        third: ArrayList<*>,
        fifth: A_2,
        fourth: ArrayList<*>,
    ) {
        variant = 0
        this.first = parser
        this.second = source
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }

    constructor(
        parser: XmlPullParser,
        source: Rn,
        fourth: w_2,
        fifth: w_2,
        third: ArrayList<*>,
    ) {
        variant = 1
        this.first = parser
        this.second = source
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
    }
}
