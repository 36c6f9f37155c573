/*
 * Holds the state and scheduling shared by full-screen ads: load status, frequency limit, last
 * show time and a JavaScript callback to run when the ad is done. Subclasses supply loadAd and
 * render. show renders only a LOADED ad and otherwise runs the callback at once. Reloads are
 * deferred through loadAdDelay, which runs loadAd from a Timer on the UI thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;

public abstract class FullAdCallback implements Ad{
	private static final String TAG = "FullAdCallback";

	protected String type;
	protected String adName;
	protected AppActivity activity;
	/**
	 * null before the first request and again after a show ends; written by the load and show
	 * callbacks.
	 */
	protected AdStatus status;

	/**
	 * True while a timer is pending, so repeated calls don't stack reloads; cleared once the
	 * delayed load has started.
	 */
	private boolean scheduled = false;
	private String callbackJsCode = "";
	/**
	 * Epoch seconds of the last dismissal; 0 until the first one.
	 */
	private long lastShowTime ;
	private int freqLimit;

	public String getAdName(){
		return adName;
	}

	public int getFreqLimit(){
		return freqLimit;
	}

	public long getLastShowTime(){
		return lastShowTime;
	}

	public AdStatus getStatus(){
		return status;
	}

	public String getType(){
		return type;
	}

	public void hide(){
		Log.d(TAG, adName + ": No implementation");
	}

	public boolean isFailed(){
		return (getStatus() == AdStatus.FAILED);
	}

	public boolean isLoaded(){
		return (getStatus() == AdStatus.LOADED);
	}

	public boolean isLoading(){
		return (getStatus() == AdStatus.LOADING);
	}

	/**
	 * freq 60 waits 50 seconds; freq 15 or less, including 0, waits 5.
	 */
	public void loadAdDelay(){
		// Load 10 seconds before the frequency limit ends, but not sooner than 5 seconds
		int freq = Math.max(5, freqLimit - 10);
		loadAdDelay(freq);
	}

	public abstract void loadAd(FullAdCallback callback);

	public void loadAdDelay(int seconds){
		if(scheduled){
			Log.i(TAG, adName + ": skip loadAdDelay(" + String.valueOf(seconds) + "), because it's already scheduled.");
			return;
		}

		// No reload while a request is pending or an ad is ready; FAILED and null pass.
		if(isLoading() || isLoaded()){
			Log.i(TAG, adName + ": skip loadAdDelay(" + String.valueOf(seconds) + "), because status is already " + getStatus());
			return;
		}

		Log.i(TAG, adName + ": scheduled to load after " + String.valueOf(seconds) + " sec.");

		new Timer().schedule(
				new TimerTask(){
					@Override
					public void run() {
						// Timer runs on its own thread, so the load is posted to the UI thread.
						Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								loadAd(FullAdCallback.this);
								scheduled = false;
							}});
					}
				},
				seconds * 1000
		);

		scheduled = true;
	}

	/**
	 * Returns the pending callback and clears it, so the caller becomes responsible for running
	 * it.
	 */
	public String popCallbackJsCode(){
		String code = callbackJsCode;
		callbackJsCode = "";
		return code;
	}

	public abstract void render();

	public void onFullAdClosed(){
		// Runs the pending JS at most once; an empty string means none is pending.
		if (!"".equals(callbackJsCode)){
			Log.d(TAG, adName + ": onFullAdClosed; callback:yes");
			AppActivity.evalJS(callbackJsCode);
			callbackJsCode = "";
		}
		else {
			Log.d(TAG, adName + ": onFullAdClosed; callback:no");
		}
	}

	public void setCallbackJsCode(String code){
		callbackJsCode = code;
	}

	public void setFreqLimit(int freqLimit){
		this.freqLimit = freqLimit;
	}

	public void setLastShowTime(){
		this.lastShowTime = System.currentTimeMillis() / 1000;
	}

	public void show(){
		if (getStatus() == null) {
			Log.d(TAG, getAdName() + ": hasn't been requested nor scheduled yet, so not showing ad.");
		}
		else if(isLoading()){
			Log.d(TAG, getAdName() + ": is still loading, so not showing ad.");
		}
		else if(isLoaded()){
			Log.d(TAG, getAdName() + ": is available, so now showing ad.");
			render();
			return;
		}
		else if(isFailed()){
			Log.d(TAG, getAdName() + ": request was failed, so not showing ad.");
		}
		else{
			Log.w(TAG, getAdName() + ": bug is here in show, so not showing ad.");
		}
		// Every state except LOADED still runs the callback, so the caller is not left waiting.
		onFullAdClosed();
	}

}
