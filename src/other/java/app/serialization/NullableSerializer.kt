/*
 * Serializer that adds null handling around another serializer. Decoding delegates to m only when
 * decoder.j() is true, and yields null otherwise. Encoding calls f() for null. Equality and
 * hashCode both depend only on the wrapped serializer, so equal wrappers hash alike.
 */
package app.serialization

class NullableSerializer(val serializer: x6.a_2) : x6.a_2 {
    val descriptor: NullableDescriptor = NullableDescriptor(serializer.d())

    override fun a(decoder: D6.k_2): Any? =
        if (decoder.j()) decoder.m(serializer)
        else null

    override fun c(encoder: A1.b_2, value: Any?) {
        if (value != null) {
            encoder.i(serializer, value)
        } else {
            encoder.f()
        }
    }

    override fun d(): z6.d_2 = descriptor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NullableSerializer

        if (serializer != other.serializer) return false

        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
