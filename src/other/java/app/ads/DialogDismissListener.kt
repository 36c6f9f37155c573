/*
 * Clears the controller's isMenuShowing flag whenever the dialog is dismissed.
 */
package app.ads

import ads_mobile_sdk.DebugMenuController

import android.content.DialogInterface

class DialogDismissListener : DialogInterface.OnDismissListener {
  @JvmField
  val type: Int
  @JvmField
  val owner: DebugMenuController

  constructor(owner: DebugMenuController, type: Int) {
    this.type = type
    this.owner = owner
  }

  override fun onDismiss(di: DialogInterface) {
    // All three branches do the same thing, so type has no effect on the outcome.
    when (type) {
      0 -> {
        owner.isMenuShowing.set(false)
      }
      1 -> {
        owner.isMenuShowing.set(false)
      }
      else -> {
        owner.isMenuShowing.set(false)
      }
    }
  }
}
