package ads.base

import kotlinx.coroutines.delay

/**
 * Waits retryAttempt * backoffMillis ms, then reloads; e.g. 3 * 1000 = 3000 ms.
 */
suspend fun retryLoad(retryAttempt: Int, backoffMillis:Long, ad: BaseAd) {
    delay(retryAttempt * backoffMillis)

    ad.load(ad)
}
