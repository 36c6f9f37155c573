/*
 * Zero-argument function that computes one value for a generated descriptor, chosen by kind. Kind
 * 0 returns the child serializers of the descriptor's generatedSerializer, and kind 1 returns an
 * array. Any other kind returns a combined hash.
 */
package app.serialization

import java.util.Arrays

class DescriptorLazyInit(
    val descriptor: GeneratedSerialDescriptor,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> descriptor.generatedSerializer.childSerializers()
        1 -> {
            val serializer = descriptor.generatedSerializer
            val typeParams = ArrayList<z6.d_2>(0).takeIf { it.isNotEmpty() }
            typeParams?.toTypedArray() ?: EMPTY_DESCRIPTOR_ARRAY
        }
        else -> {
            val typeParams = descriptor.typeParameterDescriptors.value
            // The seed mixes the hash of a() with the array hash of the type parameter
            // descriptors, and null element values add 0. With zero elements both loops leave 1,
            // so the result is (result * 31 + 1) * 31 + 1.
            val result = descriptor.a().hashCode() * 31 + Arrays.hashCode(typeParams)
            // Combined hash of the element serial names, then of the element kinds
            var namesHash = 1
            for (index in 0 until descriptor.e()) {
                namesHash = namesHash * 31 + (descriptor.h(index).a()?.hashCode() ?: 0)
            }
            var kindsHash = 1
            for (index in 0 until descriptor.e()) {
                kindsHash = kindsHash * 31 + (descriptor.h(index).kind?.hashCode() ?: 0)
            }
            (result * 31 + namesHash) * 31 + kindsHash
        }
    }
}
