/*
 * Handles a settings dialog click, choosing behavior by the type fixed at construction rather than
 * by the tapped index.
 */
package app.ads

import ads_mobile_sdk.DebugMenuController

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

class SettingsDialogClickListener : DialogInterface.OnClickListener {
  @JvmField
  val type: Int
  @JvmField
  val owner: DebugMenuController

  constructor(owner: DebugMenuController, type: Int) {
    this.type = type
    this.owner = owner
  }

  override fun onClick(di: DialogInterface, i: Int) {
    val owner = this.owner
    // Types 0 and 2 only clear isMenuShowing; type 1 opens DebugMenuController.browserUri through
    // the controller's launcher; other types defer to handleDefault.
    when (this.type) {
      0 -> {
        owner.isMenuShowing.set(false)
      }
      1 -> {
        owner.intentLauncher.launch(
          Intent(
            "android.intent.action.VIEW",
            DebugMenuController.browserUri
          ).apply {
            // The custom tabs session key, here null, marks the VIEW intent as a custom tab
            // request, and the application id carries the controller's package name.
            putExtras(Bundle().apply {
              putBinder("android.support.customtabs.extra.SESSION", null)
              putString("com.android.browser.application_id", owner.packageName)
            })
          })
      }
      2 -> {
        owner.isMenuShowing.set(false)
      }
      else -> owner.handleDefault()
    }
  }
}
