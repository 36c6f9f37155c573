package app.ads

import ads_mobile_sdk.cy0
import ads_mobile_sdk.tu0

interface AdRequestSource {
    val priority: Int

    @Throws(tu0::class)
    suspend fun fetch(request: cy0, params: Map<*, *>): Any?

    fun isEnabled(): Boolean = false

    fun getTag(): String? = null

    fun getParent(): AdRequestSource = this

    fun validateKey(adKey: String) {
    }
}
