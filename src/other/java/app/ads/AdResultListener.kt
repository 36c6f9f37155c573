/*
 * Hands each non-null AdEvent to the controller's coroutine scope, wrapped in a ResponseHandler; a
 * null event is ignored.
 */
package app.ads

import ads_mobile_sdk.CoroutineBlock
import ads_mobile_sdk.DebugMenuController
import ads_mobile_sdk.ResponseHandler
import events.AdDelegate
import events.AdEvent

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

class AdResultListenerImpl : AdDelegate {
  @JvmField
  val owner: DebugMenuController

  constructor(owner: DebugMenuController) {
    this.owner = owner
  }

  override fun onResult(adEvent: AdEvent?) {
    val owner = this.owner
    if (adEvent != null) {
      val handler = ResponseHandler(owner, adEvent, null, 7)
      val context = EmptyCoroutineContext
      // launch returns at once, so onResult never waits for the handler, which runs later in
      // owner.scope.
      owner.scope.launch(context, block = CoroutineBlock(handler, null))
    }
  }
}
