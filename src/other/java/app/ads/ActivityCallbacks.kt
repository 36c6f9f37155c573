/*
 * Declares hooks for an ad shown in an AdActivity. Implementers must supply attachActivity and
 * onDestroy, while the others, including the suspending prepare, default to no-ops.
 */
package app.ads

import android.content.res.Configuration

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity

import model.DisplayState

interface ActivityCallbacks {

	suspend fun prepare(state : DisplayState) {
	}

	fun attachActivity(activity : AdActivity)

	fun onConfigurationChanged(configuration : Configuration) {
	}

	fun onEnter() {
	}

	fun onExit() {
	}

	fun onSuspend() {
	}

	fun onRelease() {
	}

	fun onPause() {
	}

	fun onResume() {
	}

	fun onStop() {
	}

	fun onDestroy()

}
