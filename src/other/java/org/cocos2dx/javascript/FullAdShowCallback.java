package org.cocos2dx.javascript;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Handles show events of a loaded interstitial. It clears state on both the ad and its callback
 * owner so that a new load is allowed.
 */
class FullAdShowCallback extends FullScreenContentCallback {
	final FullAdLoadCallback loadCallback;

	FullAdShowCallback(FullAdLoadCallback parent) {
		loadCallback = parent;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// Called when ad is dismissed.
		// Set the ad reference to null so you don't show the ad a second time.
		Log.d("FullAd", loadCallback.fullAd.adName + ": The ad was dismissed.");

		// Record the show time once the ad is closed.
		loadCallback.callback.setLastShowTime();
		// Status must be cleared before loadAdDelay, which skips scheduling while LOADING or
		// LOADED.
		loadCallback.fullAd.ad = null;
		loadCallback.fullAd.status = null;
		loadCallback.callback.status = null;

		// Load next based on the frequency limit
		loadCallback.callback.loadAdDelay();

		// Perform action
		loadCallback.callback.onFullAdClosed();
	}

	/**
	 * Retries after a fixed 10 s instead of the freq-based delay. It still runs the pending
	 * callback so the game continues.
	 */
	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		// Called when ad fails to show.
		Log.w("FullAd", loadCallback.fullAd.adName + ": The ad failed to show. " + adError.getMessage());

		// Set the ad reference to null so you don't show the ad a second time.
		loadCallback.fullAd.ad = null;
		loadCallback.fullAd.status = null;
		loadCallback.callback.status = null;

		// Load next anyway in 10 sec
		loadCallback.callback.loadAdDelay(10);

		// Perform action
		loadCallback.callback.onFullAdClosed();
	}

	@Override
	public void onAdShowedFullScreenContent() {
		// Called when ad is shown.
		Log.d("FullAd", loadCallback.fullAd.adName + ": The ad was shown.");
	}
}
