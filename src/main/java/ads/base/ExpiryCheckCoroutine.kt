package ads.base

import kotlinx.coroutines.delay

/**
 * Waits retryAttempt * exponentialBackoff ms, then reloads; e.g. 3 * 1000 = 3000 ms.
 */
suspend fun ExpiryCheckCoroutine(retryAttempt: Int, exponentialBackoff:Long, ad: BaseAd) {
    delay(retryAttempt * exponentialBackoff)

    ad.load(ad)
}
