/**
 * Stand-in for Play Core AppUpdateManagerFactory: hands out one manager per application
 * (the Play Store keeps the update's state for the installed app).
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private static AppUpdateManager instance;

    private AppUpdateManagerFactory() {
    }

    public static synchronized AppUpdateManager create(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppUpdateManager(context.getApplicationContext());
        }
        return instance;
    }
}
