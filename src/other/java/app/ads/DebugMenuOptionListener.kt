/*
 * Routes a tap in the debug menu dialog: the tapped index is compared in turn with five option
 * indexes, and a match launches a DebugOptionAction with its own code, 2 to 6, in the controller's
 * scope.
 */
package app.ads

import ads_mobile_sdk.CoroutineLauncher
import ads_mobile_sdk.DebugLogger
import ads_mobile_sdk.DebugMenuController
import ads_mobile_sdk.DebugOptionAction

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

class DebugMenuOptionListener constructor(
  @JvmField val optionCode: Int,
  @JvmField val owner: DebugMenuController,
  @JvmField val adInspectorSettingsIndex: Ref.IntRef,
  @JvmField val openAdInspectorIndex: Ref.IntRef,
  @JvmField val debugOptionOne: Int,
  @JvmField val debugOptionTwo: Int,
) :
  DialogInterface.OnClickListener {

  override fun onClick(di: DialogInterface, i: Int) {
    val owner = this.owner
    // These two indexes are read from shared IntRefs at click time, so values set after
    // construction still count.
    val settingsIndexRef = adInspectorSettingsIndex
    val inspectorIndexRef = openAdInspectorIndex
    val code = optionCode
    val scope = owner.scope
    // If indexes coincide, the first match wins, starting with optionCode.
    if (i == code) {
      CoroutineLauncher.launch(scope, DebugOptionAction(owner, null, 2))
    } else if (i == settingsIndexRef.element) {
      CoroutineLauncher.launch(scope, DebugOptionAction(owner, null, 3))
    } else if (i == inspectorIndexRef.element) {
      CoroutineLauncher.launch(scope, DebugOptionAction(owner, null, 4))
    } else if (i == debugOptionOne) {
      CoroutineLauncher.launch(scope, DebugOptionAction(owner, null, 5))
    } else if (i == debugOptionTwo) {
      CoroutineLauncher.launch(scope, DebugOptionAction(owner, null, 6))
    } else {
      // Only this branch clears isMenuShowing; matched options leave the flag as it is.
      DebugLogger.log(null, "Unsupported debug menu option: $i")
      owner.isMenuShowing.set(false)
    }
  }
}
