/*
 * Builds the ad units named in remote config and decides when full-screen ads may show. The
 * constructor stores the activity in static state, starts the Mobile Ads SDK and fills the static
 * ads map through setupAds; once the SDK reports ready, every registered ad is told to load. The
 * static show and hide methods look units up by name in that map and do their work on the UI
 * thread, so an Admob must be constructed before they are called. Interstitials are limited by a
 * per-unit frequency and by a global cap tied to the units named VideoAd and NonVideoAd.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressWarnings("unchecked") // remoteGetJson
public class Admob {
	private static final String TAG = "Admob";
	private static AppActivity app;
	/**
	 * Units keyed by their remote-config name; it is static, so each new Admob replaces what the
	 * static methods see.
	 */
	private static Map<String, Ad> ads;
	private FrameLayout frameLayout;

	/**
	 * Set only for Interstitial entries named VideoAd and NonVideoAd; their last show times feed
	 * the global cap in show.
	 */
	private static Ad videoAd;
	private static Ad nonVideoAd;

	public Admob(AppActivity activity, FrameLayout frameLayout){
		app = activity;
		this.frameLayout = frameLayout;

		ads = new HashMap<String, Ad>();
		// The init listener iterates ads when it fires, not at this call.
		initialize();
		setupAds();
	}

	/**
	 * Hides a unit by name on the UI thread; an unknown name does nothing.
	 */
	public static void hide(String name)
	{
		final Ad b = ads.get(name);
		if (b != null){
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					b.hide();
				}});
		}
	}

	private void initialize()
	{
		MobileAds.initialize(app, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				Log.d(TAG, "MobileAds initialization complete");
				// Each ad passes itself as the load callback, so its own status tracks the
				// request.
				for (Ad ad : ads.values()) {
					ad.loadAd((FullAdCallback)ad);
				}
			}
		});
	}

	/**
	 * Shows a unit by name on the UI thread, and banners show at once with no caps. A blocked or
	 * unloaded interstitial still runs its pending callback, either through NonVideoAd when the
	 * unit is VideoAd or directly via onFullAdClosed, and a reload is scheduled ten seconds out.
	 */
	public static void show(String name)
	{
		final Ad b = ads.get(name);
		if (b != null){
			final String mreqName = name;
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (b.getType().equals("Banner")){

						b.show();
						return;
					}
					// Times are whole seconds, and a last show time of 0 (never shown) always
					// passes a cap.
					long currentSeconds = System.currentTimeMillis() / 1000;

					// Check with the video and non-video both
					long lastAdVideo    = Math.max(videoAd == null ? 0 : videoAd.getLastShowTime() , nonVideoAd == null ? 0 : nonVideoAd.getLastShowTime());
					// Global cap: the latest show of VideoAd or NonVideoAd must be at least
					// NonVideoAd's freq seconds old. For example, a last show at 1000 with freq 60
					// blocks until 1060. Without NonVideoAd there is no global cap.
					boolean freqCapOK   = (nonVideoAd == null || currentSeconds - lastAdVideo >= nonVideoAd.getFreqLimit());

					if(freqCapOK == false){
						Log.d(TAG, b.getAdName() + " not showing due to global freq cap");
						b.loadAdDelay(10);
						// Running the callback lets the game continue even though no ad appears.
						b.onFullAdClosed();
						return;
					}

					// A freq of 0 turns off the per-unit cap. For example, freq 30 with a last
					// show at 1000 blocks until 1030.
					freqCapOK   = (b.getFreqLimit() == 0 || (currentSeconds - b.getLastShowTime() >= b.getFreqLimit()));

					if(freqCapOK && b.isLoaded())
					{
						b.show();
					}
					else{
						if (mreqName.equals("VideoAd")){
							Log.d(TAG, b.getAdName() + " not showing due to local freq cap; requesting NonVideoAd");
							// The callback is popped so VideoAd won't also run it; NonVideoAd runs
							// it, or show(name, callback) evaluates it at once if NonVideoAd is
							// not configured.
							String callback = b.popCallbackJsCode();
							show("NonVideoAd", callback);
							return;
						}
						else{
							Log.d(TAG, b.getAdName() + " not showing due to local freq cap");
						}
						b.loadAdDelay(10);
						b.onFullAdClosed();
					}
				}});
		}
	}

	/**
	 * Attaches JS to run after the ad closes, then shows the ad; if no unit has that name, the JS
	 * runs immediately.
	 */
	public static void show(String name, String callbackJsCode)
	{
		Ad ad = ads.get(name);
		if (ad == null) {
			AppActivity.evalJS(callbackJsCode);
		}
		else {
			ad.setCallbackJsCode(callbackJsCode);
			show(name);
		}
	}

	public void setupAds(){
		Map<String, Map<String,String>> ids = null;
		try{
			// Expected shape: unit name mapped to string fields disabled, admob_type, freq and id.
			ids = (Map<String, Map<String,String>>) AppActivity.remoteGetJson("AdmobAdUnitsV3");
		}
		catch(Exception e)
		{
			// On a fetch or cast failure no units are built and the map keeps what it held.
			FirebaseCrashlytics.getInstance().log("Error while loading AdmobAdUnitsV3");
			FirebaseCrashlytics.getInstance().recordException(e);
			return;
		}

		ads.clear();
		Iterator it = ids.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry x = (Map.Entry)it.next();
			String name = (String)x.getKey();
			Map<String, String> info = (Map<String, String>) x.getValue();
			// Boolean.valueOf treats a missing value or anything but "true" (any case) as false,
			// so entries are enabled by default.
			boolean disabled = Boolean.valueOf(info.get("disabled"));
			if(disabled) continue;
			String type = (String)info.get("admob_type");
			String freq = info.get("freq");
			// No freq means no per-unit cap.
			if(freq == null)
				freq = "0";
			int freqLimit       = Integer.parseInt(freq);
			// Holds a single unit id, or ids separated by "|". With more than one, the first three
			// go to MaxFullAd; with two, the second also stands for the third.
			List<String> id_str = Arrays.asList(((String)info.get("id")).split("\\|"));

			// Types other than Interstitial and Banner are skipped.
			switch (type){
				case "Interstitial":
					if (id_str.size() == 1){
						FullAd ad = new FullAd(app, name, type);
						ad.setAdUnitId(id_str.get(0));
						ad.setFreqLimit(freqLimit);
						ads.put(name, ad);
						if (name.equals("VideoAd"))
							videoAd = ad;
						else if (name.equals("NonVideoAd"))
							nonVideoAd = ad;
					}
					else{
						MaxFullAd ad = new MaxFullAd(app, name, type);
						ad.setAdUnitIds(id_str.get(0), id_str.get(1), id_str.get(Math.min(2, id_str.size() - 1)));
						ad.setFreqLimit(freqLimit);
						ads.put(name, ad);
						if (name.equals("VideoAd"))
							videoAd = ad;
						else if (name.equals("NonVideoAd"))
							nonVideoAd = ad;
					}
					break;
				case "Banner":
					// Banners use only the first id and ignore freq.
					BannerAd ad =  new BannerAd(app, name, type, frameLayout);
					ad.setAdUnitId(id_str.get(0));
					ads.put(name, ad);
					break;
				default:
					break;
			}

		}
	}

}
