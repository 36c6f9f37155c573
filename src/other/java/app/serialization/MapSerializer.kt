/*
 * Serializer for maps that reads and writes each entry as two consecutive elements, the key and
 * then the value. Decoding fills a LinkedHashMap, which keeps entries in the order they were read.
 */
package app.serialization

class MapSerializer(
    val valueSerializer: x6.a_2,
) : x6.a_2 {


    val descriptor: MapDescriptor = MapDescriptor(MapKeySerializer.descriptor, valueSerializer.d())


    override fun a(decoder: D6.k_2): Any {
        return LinkedHashMap<Any?, Any?>().apply {
            val size = size * 2
            val dec = decoder.c(d())

            // Keys and values are read as consecutive element pairs
            while (true) {
                // A returned index of -1 ends the loop, and then the structure is closed below.
                val index = dec.e(d())
                if (index == -1) break
                val i = index + size
                val key = dec.l(descriptor, i, MapKeySerializer, null)

                val valueIndex = dec.e(descriptor)
                // If the value index is not exactly one after the key index, an
                // IllegalArgumentException is thrown.
                require(valueIndex == i + 1) { "Value must follow key in a map, index for key: $i, returned index for value: $valueIndex" }

                put(key, with(dec) {
                    when {
                        // For a key already present, the stored value is passed into l as the
                        // previous value unless the value descriptor's kind is z6.c_2. Any other
                        // case passes null.
                        containsKey(key) && valueSerializer.d().kind !is z6.c_2 ->
                            l(descriptor, valueIndex, valueSerializer, this@apply.getValue(key))

                        else -> l(descriptor, valueIndex, valueSerializer, null)
                    }
                })
            }
            dec.p(d())
        }
    }

    override fun c(encoder: A1.b_2, value: Any?) {
        value as Map<*, *>
        val size = value.size
        val composite = encoder.a(descriptor)

        var index = 0
        for ((k, v) in value) {
            // Entry n gets indices 2n and 2n+1, so the second entry writes its key at 2 and its
            // value at 3.
            composite.h(descriptor, index++, MapKeySerializer, k)
            composite.h(descriptor, index++, valueSerializer, v)
        }

        composite.l(descriptor)
    }

    override fun d(): z6.d_2 = descriptor
}
