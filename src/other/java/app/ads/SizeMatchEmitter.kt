package app.ads

import ads_mobile_sdk.nn3
import ads_mobile_sdk.qn1
import ads_mobile_sdk.zj

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class SizeMatchEmitter(
    scope: CoroutineScope,
    map: Map<*, *>,
) : androidx.appcompat.app.v_2(scope, map),
    SizeCheck {
    override suspend fun sendIfSizeMatches(sizeInfo: nn3) {
        val width = sizeInfo.d.width()
        val height = sizeInfo.d.height()

        val matchesG = sizeInfo.h && sizeInfo.g.height() == height && sizeInfo.g.width() == width
        val matchesI = sizeInfo.j && sizeInfo.i.height() == height && sizeInfo.i.width() == width

        if (matchesG && matchesI) {
            for ((key, value) in b as Map<*, *>) {
                val action = qn1(key as String, value, null)

                (a as CoroutineScope).launch(
                    EmptyCoroutineContext,
                    block = zj(action, null),
                )
            }
        }
    }
}
