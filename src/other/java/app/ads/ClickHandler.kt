/*
 * Each click invokes owner.a when it is non-null, whatever the value of kind.
 */
package app.ads

import ads_mobile_sdk.xu

import android.view.View

class ClickHandler(val owner : xu, val kind : Int) : View.OnClickListener {

	override fun onClick(view : View) {
		when (kind) {
			0 -> owner.a?.invoke()
			else -> owner.a?.invoke()
		}
	}

}
