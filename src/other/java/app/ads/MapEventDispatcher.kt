/*
 * Launches one coroutine per map entry, each carrying an EventPayload built from the entry's key,
 * its value and a shared flag.
 */
package app.ads

import ads_mobile_sdk.CoroutineBlock
import ads_mobile_sdk.EventPayload

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MapEventDispatcher(scope: CoroutineScope, map: Map<*, *>) :
  androidx.appcompat.app.v_2(scope, map) {
  fun dispatchEntries(flag: Boolean) {
    // The map and scope come from superclass fields b and a; a non-String key throws and stops the
    // loop.
    for ((key, value) in b as Map<*, *>) {
      val payload = EventPayload(key as String, value, null, flag)
      val context = EmptyCoroutineContext
      val scope = a as CoroutineScope
      scope.launch(context, block = CoroutineBlock(payload, null))
    }
  }
}
