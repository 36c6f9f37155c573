package crashlog;

/**
 * Receives the game's crash-report calls; GodotApp forwards them to Crashlytics.
 */
public interface CrashlyticsEventListener {
    void onCrashlyticsEventOccurred(String event);

    void onCrashlyticsEventWithKeyValueOccurred(String key, String value);

    void onCrashlyticsLogCustomException(String exceptionMessage);

    void onCrashlyticsSetUserId(String id);
}
