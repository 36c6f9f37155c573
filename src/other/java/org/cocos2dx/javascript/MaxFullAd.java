/*
 * Groups three FullAd instances into one interstitial slot, chained through setFallbackAd from the
 * high-floor ad to the medium-floor ad to the all-prices ad. loadAd starts only the first of the
 * chain. getAd and getAdName pick the first loaded ad in the order high, medium, all. render shows
 * the picked ad on the activity.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MaxFullAd extends FullAdCallback {
    private static final String TAG = "MaxFullAd";

    private FullAd highAd;
    private FullAd mediumAd;
    private FullAd allAd;

    MaxFullAd(AppActivity activity, String adName, String type) {
        this.activity = activity;
        this.adName = adName;
        this.type = type;
        // Each sub-ad name is the wrapper name plus a suffix, so "inter" yields "interHighFloor".
        highAd = new FullAd(activity, adName + "HighFloor");
        mediumAd = new FullAd(activity, adName + "MediumFloor");
        allAd = new FullAd(activity, adName + "AllPrices");
        highAd.setFallbackAd(mediumAd);
        // allAd gets no fallback here, so it ends the chain.
        mediumAd.setFallbackAd(allAd);
    }

    public InterstitialAd getAd() {
        // Returns null when the inherited isLoaded() is false, or when none of the three reports
        // loaded.
        if (!isLoaded()) {
            Log.w(TAG,  adName + ": no any ads loaded yet.");
            return null;
        } else if (highAd.isLoaded()) {
            return highAd.ad;
        } else if (mediumAd.isLoaded()) {
            return mediumAd.ad;
        } else if (allAd.isLoaded()) {
            return allAd.ad;
        } else {
            Log.w(TAG, adName + ": bug is here in getAd.");
            return null;
        }
    }

    @Override
    public String getAdName() {
        // Gives back the wrapper's own name rather than null when no ad is picked.
        if (!isLoaded()) {
            Log.w(TAG,  adName + ": no any ads loaded yet.");
            return adName;
        } else if (highAd.isLoaded()) {
            return highAd.adName;
        } else if (mediumAd.isLoaded()) {
            return mediumAd.adName;
        } else if (allAd.isLoaded()) {
            return allAd.adName;
        } else {
            Log.w(TAG, adName + ": bug is here in getAd.");
            return adName;
        }
    }

    @Override
    public void loadAd(FullAdCallback callback) {
        // A repeated call while loading or loaded only logs, so duplicate requests are dropped.
        if (isLoading() || isLoaded()) {
            Log.d(TAG, adName + ": request is " + status.toString() + ", so not requesting again.");
        } else {
            // Only highAd is asked directly; the constructor links it to mediumAd and then to
            // allAd.
            highAd.loadAd(callback);
        }
    }

    @Override
    public void render() {
        InterstitialAd ad = getAd();
        // With no loaded ad, render does nothing beyond the warning logged in getAd.
        if (ad != null) {
            ad.show(activity);
        }
    }

    public void setAdUnitIds(String highAdUnitId, String mediumAdUnitId, String allAdUnitId) {
        Log.d(TAG, adName + ": Setting 3 adUnits for MaxFullAd:" + adName);
        // Arguments map in order: first to highAd, second to mediumAd, third to allAd.
        highAd.setAdUnitId(highAdUnitId);
        mediumAd.setAdUnitId(mediumAdUnitId);
        allAd.setAdUnitId(allAdUnitId);
    }
}
