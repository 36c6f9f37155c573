package app.serialization

class BitMask(
    val descriptor: z6.d_2,
    val callback: D6.f_2
) {
    // Bits above the element count are pre-set.
    var bits: Long = run {
        val n = descriptor.e()
        if (n <= java.lang.Long.SIZE) {
            // Sets bits n..63 so only element bits stay clear; n=5 leaves bits 0..4 clear. n == 64
            // needs 0L because a shift by 64 is taken mod 64.
            if (n == java.lang.Long.SIZE) 0L else -1L shl n
        } else {
            0L
        }
    }

    // Extra words for descriptors with more than 64 elements; unused high bits of the last word are pre-set.
    val words: LongArray = descriptor.e().let { n ->
        if (n <= java.lang.Long.SIZE) {
            EMPTY_LONG_ARRAY
        } else {
            // One word per further 64 elements. n=70 gives (69 ushr 6) = 1 word for elements
            // 64..127.
            val result = LongArray(((n - 1) ushr LONG_SHIFT))
            val last = n and LONG_MASK
            // n=70 makes last=6, so bits 6..63 are pre-set. When n is a multiple of 64, the last
            // word stays fully clear.
            if (last != 0) result[result.lastIndex] = -1L shl last
            result
        }
    }


    companion object {
        const val LONG_SHIFT = 6 // 1 shl 6 == 64
        const val LONG_MASK = (1 shl LONG_SHIFT) - 1

        val EMPTY_LONG_ARRAY = LongArray(0)
    }
}
