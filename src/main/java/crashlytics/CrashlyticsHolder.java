package crashlytics;

import crashlog.CrashlyticsEventListener;

/**
 * Static slot through which the Firebase plugin reaches the current crash-report listener.
 */
public final class CrashlyticsHolder {
    public static CrashlyticsEventListener listener;

    private CrashlyticsHolder() {
    }
}
