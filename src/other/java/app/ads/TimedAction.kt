package app.ads

import ads_mobile_sdk.av0
import ads_mobile_sdk.e63
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.lw0
import ads_mobile_sdk.mv0
import ads_mobile_sdk.ou0
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uw0
import ads_mobile_sdk.xh3

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

interface TimedAction {
    val timeoutPolicy: lw0

    suspend fun executeAction(): ActionResult

    suspend fun execute(): ActionResult {
        hh3.a
        return hh3.a(
            fw0.CUI_NAME_SIGNAL,
            O5.u_2.a,
            true,
        ).use { sdkLog ->
            try {
                hh3.a().e().t = e63(timeoutPolicy, null, 6)

                val result = executeAction()

                if (result is av0) {
                    xh3.a(result, false)
                }
                result
            } catch (e: Throwable) {
                // Records the failure and maps it to the SDK's exception types.
                sdkLog.b(e)
                if (e is SilentException) throw e

                sdkLog.a(e)
                throw when (e) {
                    is TimeoutCancellationException -> uw0(e)
                    is CancellationException -> ou0(e)
                    !is mv0 -> tu0(e)
                    else -> e
                }
            }
        }
    }
}
