/*
 * Turns event names sent by the game into Firebase Analytics events. The constructor stores the
 * activity and creates the analytics instance only when the IsFirebaseEventsActive remote flag is
 * on. Until then, or if the flag is off, log prints a notice and drops every event. Most names are
 * recorded as SCREEN_VIEW events with a fixed screen name, while app-opened becomes an APP_OPEN
 * event, and the five round-specific cancel names of each mode collapse into one screen name.
 * Starting single-player also checks connectivity and adds an offline event when there is no
 * network.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GameEvent {

	/**
	 * Remote-config flag that turns analytics on.
	 */
	private static final String remoteKey = "IsFirebaseEventsActive";
	/**
	 * Null unless the flag was on at construction; every private logger dereferences it, and log
	 * returns before reaching them when it is null.
	 */
	private static FirebaseAnalytics fa;
	/**
	 * Used only for the connectivity check; it is set in the same constructor as fa, so it is
	 * present whenever log gets past its guard.
	 */
	private static AppActivity app;

	// Constructor
	public GameEvent(AppActivity activity){
		app = activity;

		// Read only here, so turning the flag on later takes effect only when a new GameEvent is
		// built.
		if (AppActivity.remoteGetBoolean(remoteKey)){
			fa = FirebaseAnalytics.getInstance(activity);
		}
	}

	/**
	 * Recorded with the screen name appExited.
	 */
	private static void appExited() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "appExited");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	private static void appOpened() {
		Bundle bundle = new Bundle();
		// The bundle is empty, so APP_OPEN carries no parameters.
		fa.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
	}

	private static void appexitClicked() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "appexit-clicked");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	private static void gameRestarted() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "game-restarted");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	/**
	 * True only when an active network exists and reports itself both available and connected;
	 * getActiveNetworkInfo returns null when there is no active network.
	 */
	private static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
	}

	public static void log(String event) {
		// Guards all the private loggers below, which assume fa is set.
		if (fa == null){
			System.out.println("GameEvent.log: Firebase events not initialized yet.");
			return;
		}
		// Names must match these strings exactly, including case.
		switch (event) {
			case "app-opened":
				appOpened();
				break;

			case "single-player-started":
				singlePlayerStarted();
				break;

			case "multi-player-started":
				multiPlayerStarted();
				break;

			case "single-player-completed":
				singlePlayerCompleted();
				break;

			case "multi-player-completed":
				multiPlayerCompleted();
				break;

			case "appexit-clicked":
				appexitClicked();
				break;

			case "app-exited":
				appExited();
				break;

			case "game-restarted":
				gameRestarted();
				break;

			case "single-player-canceled-in-round1":
				singlePlayerCanceledInRound1();
				break;

			case "single-player-canceled-in-round2":
				singlePlayerCanceledInRound2();
				break;

			case "single-player-canceled-in-round3":
				singlePlayerCanceledInRound3();
				break;

			case "single-player-canceled-in-round4":
				singlePlayerCanceledInRound4();
				break;

			case "single-player-canceled-in-round5":
				singlePlayerCanceledInRound5();
				break;

			case "multi-player-canceled-in-round1":
				multiPlayerCanceledInRound1();
				break;

			case "multi-player-canceled-in-round2":
				multiPlayerCanceledInRound2();
				break;

			case "multi-player-canceled-in-round3":
				multiPlayerCanceledInRound3();
				break;

			case "multi-player-canceled-in-round4":
				multiPlayerCanceledInRound4();
				break;

			case "multi-player-canceled-in-round5":
				multiPlayerCanceledInRound5();
				break;

			case "quick-mode-started":
				quickModeStarted();
				break;
			case "quick-mode-completed":
				quickModeCompleted();
				break;
			default:
				// Unknown names are only logged as a warning.
				Log.w("FA WARN", "Event " + event + " not handled.");
		}
	}

	/**
	 * Shared by all five multi-player round cases, so the round number is not recorded.
	 */
	private static void multiPlayerCanceled() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "multi-player-canceled");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	private static void multiPlayerCanceledInRound1() {
		multiPlayerCanceled();
	}

	private static void multiPlayerCanceledInRound2() {
		multiPlayerCanceled();
	}

	private static void multiPlayerCanceledInRound3() {
		multiPlayerCanceled();
	}

	private static void multiPlayerCanceledInRound4() {
		multiPlayerCanceled();
	}

	private static void multiPlayerCanceledInRound5() {
		multiPlayerCanceled();
	}

	/**
	 * Logs one screen view whose name equals the event name, as the other completed and started
	 * loggers do.
	 */
	private static void multiPlayerCompleted() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "multi-player-completed");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	private static void multiPlayerStarted() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "multi-player-started");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	private static void quickModeCompleted() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "quick-mode-completed");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	private static void quickModeStarted() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "quick-mode-started");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	/**
	 * Shared by all five single-player round cases, so the round is not recorded either.
	 */
	private static void singlePlayerCanceled() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "single-player-canceled");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	private static void singlePlayerCanceledInRound1() {
		singlePlayerCanceled();
	}

	private static void singlePlayerCanceledInRound2() {
		singlePlayerCanceled();
	}

	private static void singlePlayerCanceledInRound3() {
		singlePlayerCanceled();
	}

	private static void singlePlayerCanceledInRound4() {
		singlePlayerCanceled();
	}

	private static void singlePlayerCanceledInRound5() {
		singlePlayerCanceled();

	}

	private static void singlePlayerCompleted() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "single-player-completed");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

	/**
	 * Logs the start first and then an extra offline event when there is no connection, so an
	 * offline start yields two events.
	 */
	private static void singlePlayerStarted() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "single-player-started");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

		Log.v("FBEvents", "Checking if internet is available...");
		if ( ! isNetworkAvailable()) {
			Log.v("FBEvents", "Internet is NOT available.");
			singlePlayerStartedOffline();
		} else {
			Log.v("FBEvents", "Internet is available.");
		}
	}

	/**
	 * Reached only from singlePlayerStarted.
	 */
	private static void singlePlayerStartedOffline() {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "single-player-started-offline");
		fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
	}

}
