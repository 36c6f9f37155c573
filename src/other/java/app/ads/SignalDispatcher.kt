package app.ads

import ads_mobile_sdk.lq1
import ads_mobile_sdk.mq1
import ads_mobile_sdk.nq1
import ads_mobile_sdk.zj

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class SignalDispatcher(
    scope: CoroutineScope,
    map: Map<*, *>,
) : androidx.appcompat.app.v_2(scope, map),
    SignalSink {
    override suspend fun sendStartEvents() {
        for ((key, value) in b as Map<*, *>) {
            val action = nq1(key as String, value, null)
            (a as CoroutineScope).launch(
                EmptyCoroutineContext,
                block = zj(action, null),
            )
        }
    }

    override suspend fun sendStopEvents() {
        for ((key, value) in b as Map<*, *>) {
            val action = lq1(key as String, value, null)

            (a as CoroutineScope).launch(
                EmptyCoroutineContext,
                block = zj(action, null),
            )
        }
    }

    override suspend fun sendUpdateEvents() {
        for ((key, value) in b as Map<*, *>) {
            val action = mq1(key as String, value, null)

            (a as CoroutineScope).launch(
                EmptyCoroutineContext,
                block = zj(action, null),
            )
        }
    }
}
