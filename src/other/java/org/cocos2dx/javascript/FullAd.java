/*
 * Wraps one Mobile Ads interstitial unit: loadAd requests it with the stored unit id,
 * FullAdLoadCallback stores the result in ad, and render shows it. Loading updates the status of
 * both this object and the callback passed in, so a load started for another ad reports back to
 * that ad.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class FullAd extends FullAdCallback {

	private static final String TAG = "FullAd";
	private static final String testId = "ca-app-pub-3940256099942544/1033173712";

	protected InterstitialAd ad;
	/**
	 * Tried with the same callback by FullAdLoadCallback when this unit fails for a reason other
	 * than a frequency cap.
	 */
	FullAd fallbackAd;

	private String id;

	FullAd(AppActivity activity, String name){
		this(activity, name, "MaxFullAd");
	}

	FullAd(AppActivity activity, String name, String adType){
		super();
		this.activity = activity;
		this.adName = name;
		this.type = adType;
	}

	public InterstitialAd getAd()
	{
		return ad;
	}

	public void loadAd(FullAdCallback callback){
		// Checks this unit's own status; FAILED or null allows a new request.
		if(isLoading() || isLoaded() ) {
			Log.d(TAG, adName + ": request is " + status.toString() + ", so not requesting again.");
			return;
		}
		Log.d(TAG, adName + ": requesting");
		AdRequest adRequest = new AdRequest.Builder().build();

		// Create callback, to remember successfully loaded this object
		callback.status = status = AdStatus.LOADING;
		InterstitialAd.load(activity, id, adRequest, new FullAdLoadCallback(this, callback));
	}

	public void render() {

		// ad is null until a load succeeds, and again after the ad is dismissed or fails to show.
		if (ad != null) {
			ad.show(activity);
		}
	}

	public void setAdUnitId(String unitId){
		id = unitId;
	}

	protected void setFallbackAd(FullAd adObject){
		fallbackAd = adObject;
	}

}
