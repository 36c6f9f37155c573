/*
 * Wraps a zero-argument call whose branch is fixed by variant, casting the two stored operands to
 * the types each branch needs. Most branches forward both operands to a static helper. Variant 4
 * instead builds a map from element names and aliases to element indices for a descriptor, using
 * the format's configuration.
 */
package app.adapter.dispatch

import android.content.Context
import android.view.View

import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Gp
import com.inmobi.media.Hp
import com.inmobi.media.Nq
import com.inmobi.media.Oq
import com.inmobi.media.V5_2
import com.inmobi.media.c_2
import com.inmobi.media.l_2
import com.inmobi.media.r_2
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.di.UnityAdsModule

import descriptors.DescriptorKinds
import descriptors.ElementDescriptor
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import jsonnames.NameMapBuilder

import java.util.LinkedHashMap
import java.util.Locale

class MultiTaskInvoker(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            0 -> Hp.a(first as View, second as Gp)
            1 -> Oq.a(first as View, second as Nq)
            2 -> c_2.a(first as c_2, second as V5_2)
            3 -> r_2.a(first as Context, second as l_2)
            4 -> {
                // Insertion order is kept, so entries appear in element order.
                val result = LinkedHashMap<String, Int>()
                val format = second as JsonFormat
                val descriptor = first as ElementDescriptor
                // Names and aliases are registered lowercased when case-insensitive matching applies
                val lowercaseNames: Boolean =
                    format.configuration.caseInsensitiveEnums && descriptor.kind == DescriptorKinds.ENUM
                // The names are checked before any entry is added.
                NameMapBuilder.checkNames(format, descriptor)
                for (i in 0 until descriptor.elementCount()) {
                    // Aliases come only from an AlternativeNames annotation present exactly once;
                    // none or several give null and no aliases.
                    val alternativeNames = (descriptor.elementAnnotations(i) as Iterable<*>)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    alternativeNames?.names?.forEach { alias ->
                        val name = if (lowercaseNames) alias.lowercase(Locale.ROOT) else alias
                        NameMapBuilder.putName(result, descriptor, name, i)
                    }
                    // The element's own name enters the map only in lowercased form. For example,
                    // with case-insensitive enums, an enum element "ACTIVE" at index 2 maps
                    // "active" to 2. Without lowercasing, only aliases are added.
                    val lowercaseName = if (lowercaseNames) descriptor.elementName(i).lowercase(Locale.ROOT) else null
                    if (lowercaseName != null) {
                        NameMapBuilder.putName(result, descriptor, lowercaseName, i)
                    }
                }
                // An empty result is returned as emptyMap rather than the mutable map.
                if (result.isEmpty()) emptyMap<String, Int>() else result
            }
            5 -> AndroidAttribution.a(first as AndroidAttribution, second as Context)
            6 -> UnityAdsModule.c(first as Context, second as String)
            else -> InMobiBanner.a(first as InMobiBanner, second as ByteArray)
        }
    }
}
