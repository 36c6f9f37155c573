/*
 * Receives the result of one interstitial load and copies it onto both the ad that made the
 * request and the callback it was made for. On success it attaches a FullAdShowCallback. On
 * failure it either schedules a retry on the callback or passes the same callback to the fallback
 * ad.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class FullAdLoadCallback extends InterstitialAdLoadCallback {
	final FullAd fullAd;
	final FullAdCallback callback;

	FullAdLoadCallback(FullAd ownerAd, FullAdCallback callback) {
		this.fullAd = ownerAd;
		this.callback = callback;
	}

	@Override
	public void onAdLoaded(InterstitialAd interstitialAd) {
		// The ad reference stays null until an ad is loaded.
		Log.i("FullAd", fullAd.adName + ": onAdLoaded");
		fullAd.ad = interstitialAd;
		fullAd.status = AdStatus.LOADED;
		callback.status = AdStatus.LOADED;
		fullAd.ad.setFullScreenContentCallback(new FullAdShowCallback(this));
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		// Handle the error.
		Log.w("FullAd", fullAd.adName + ": The ad failed to load. " + loadAdError.getMessage());
		fullAd.ad = null;
		fullAd.status = AdStatus.FAILED;

		// A frequency-cap error skips the fallback and retries the callback in 10 seconds.
		if(loadAdError.getMessage().startsWith("Frequency cap reached.")){
			callback.status = AdStatus.FAILED;
			callback.loadAdDelay(10);
			return;
		}

		if (fullAd.fallbackAd == null){
			callback.status = AdStatus.FAILED;
			callback.loadAdDelay(10);
		}else{
			// The fallback reports into the same callback, whose status is left as LOADING here.
			fullAd.fallbackAd.loadAd(callback);
		}
	}
}
