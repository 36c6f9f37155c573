/*
 * Checked marker exception with no message or extra fields.
 */
package com.syvora.game;

import crashlog.CrashlyticsEventListener;

import rclog.RcLogManager;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import org.godotengine.godot.FullScreenGodotApp;

import crashlytics.CrashlyticsHolder;

/**
 * Forwards Crashlytics callbacks, reached through CrashlyticsHolder and RcLogManager; every Firebase
 * call is wrapped so a failure is only logged, never rethrown.
 */
public class GodotApp extends org.godotengine.godot.FullScreenGodotApp implements
    CrashlyticsEventListener {

  /**
   * Tag used for every failure message this activity writes to Logcat.
   */
  public static final String TAG = "GodotApp";

  /**
   * Stays null until onCreate stores the shared RcLogManager instance.
   */
  private RcLogManager rcLogManager;

  /**
   * Delegates to sendEventToCrashlytics, so the event text becomes a Crashlytics log line rather
   * than a recorded exception.
   */
  @Override
  public void onCrashlyticsEventOccurred(String event) {
    sendEventToCrashlytics(event);
  }

  /**
   * Stores the pair as a Crashlytics custom key; any failure, including one from a null argument,
   * is only logged.
   */
  @Override
  public void onCrashlyticsEventWithKeyValueOccurred(String key, String value) {
    try {
      FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    } catch (Exception e) {
      Log.e(TAG, "Failed to send event with key-value to Crashlytics: " + e.getMessage());
    }
  }

  @Override
  public void onCrashlyticsLogCustomException(String exceptionMessage) {
    // The matching exception is thrown and caught here so it carries a stack trace when recorded.
    try {
      // A null message makes this throw NullPointerException, which the catch below logs as
      // "Exception occurred: null" and records in place of a named exception.
      String exceptionName = Objects.requireNonNull(exceptionMessage, "Exception message cannot be null");

      Exception exception;
      // Five known names map to dedicated message-less exception classes; any other text, for
      // example "TIMEOUT", becomes a GodotException whose message is "TIMEOUT".
      switch (exceptionName) {
          case "NETWORK_DISCONNECTION":
              exception = new NetworkDisconnectionException();
              break;
          case "NETWORK_RECONNECTION":
              exception = new NetworkReconnectionException();
              break;
          case "TURN_PLAYER_INVALID_CARD":
              exception = new TurnPlayerInvalidCardException();
              break;
          case "CARD_OWNER_MISMATCH":
              exception = new CardOwnerMismatchException();
              break;
          case "MATCH_CHANNEL_MISMATCH":
              exception = new MatchChannelMismatchException();
              break;
          default:
              exception = new GodotException(exceptionMessage);
              break;
      }

      // Every branch reaches this throw, so the catch block is the only path that logs and
      // records.
      throw exception;
    } catch (Exception e) {
      Log.e(TAG, "Exception occurred: " + exceptionMessage, e);
      e.printStackTrace();
      // The nested try keeps a Crashlytics failure from escaping the callback after the exception
      // has already been logged.
      try {
        FirebaseCrashlytics.getInstance().recordException(e);
      } catch (Exception innerException) {
        Log.e(TAG, "Failed to log custom exception to Crashlytics: " + innerException.getMessage());
      }
    }
  }

  @Override
  public void onCrashlyticsSetUserId(String id) {
    try {
      FirebaseCrashlytics.getInstance().setUserId(id);
    } catch (Exception e) {
      Log.e(TAG, "Failed to set user ID in Crashlytics: " + e.getMessage());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so it is already in place when the activity builds
    // its window and views.
    setTheme(ResourceIds.style.GodotAppMainTheme);
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    // Both registrations point at this activity and happen only after the Godot setup in
    // super.onCreate, so callbacks from either source reach Crashlytics only after this point.
    CrashlyticsHolder.listener = this;
    rcLogManager = RcLogManager.Companion.getInstance();
    rcLogManager.setCrashlyticsListener(this);
  }

  /**
   * Each call adds a line to the Crashlytics log, which travels with the next crash or recorded
   * exception; any failure here is only logged.
   */
  public void sendEventToCrashlytics(String eventName) {
    try {
      FirebaseCrashlytics.getInstance().log(eventName);
    } catch (Exception e) {
      Log.e(TAG, "Failed to send event to Crashlytics: " + e.getMessage());
    }
  }
}
