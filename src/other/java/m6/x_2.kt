/*
 * An abstract base that answers context lookups as an element under key R5.d_2.a. get and minusKey
 * also accept a w_2 key linked to that key, using the key's function a to decide whether this
 * instance matches. The companion b_4 is such a key for x_2.
 */
package m6

abstract class x_2 : R5.a_2(R5.d_2.a), R5.e_2 {
    abstract fun q(context: R5.h_2, block: Runnable)

    open fun r(context: R5.h_2, block: Runnable) {
        r6.b_2.k(this, context, block)
    }

    open fun s(context: R5.h_2): Boolean {
        // This is true for every instance except those of D0_2.
        return this !is D0_2
    }

    open fun t(parallelism: Int, name: String?): x_2 {
        r6.b_2.c(parallelism)
        return r6.g_2(this, parallelism, name)
    }

    final override fun <E : R5.f_2> get(key: R5.g_2<E>): E? =
        if (key is w_2<*, *>) {
            @Suppress("UNCHECKED_CAST")
            if (this.key === key || key.b === this.key) key.a.invoke(this) as? E else null
        } else {
            @Suppress("UNCHECKED_CAST")
            if (R5.d_2.a === key) this as E else null
        }

    final override fun minusKey(key: R5.g_2<*>): R5.h_2 =
            if (key is w_2<*, *>) {
                // It yields R5.i.a only when the same match holds and a gives non-null; otherwise
                // this is kept.
                if ((this.key === key || key.b === this.key) && key.a.invoke(this) != null) R5.i.a
                else this
            } else {
                if (R5.d_2.a === key) R5.i.a else this
            }

    override fun toString(): String = "${javaClass.simpleName}@${D_2.r(this)}"

    companion object {
        // Key that matches the interceptor key and casts an element to x_2
        @JvmField
        val b_4 = w_2(R5.d_2.a) { it as? x_2 }
    }
}
