/** Stand-in for Firebase Crashlytics: logs each call and keeps it on the instance for tests to read. */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        Log.i(TAG, "log: " + message);
        logs.add(message);
    }

    /**
     * Crashlytics also has boolean, int, long, float and double overloads; only strings are taken
     * here.
     */
    public synchronized void setCustomKey(String key, String value) {
        Log.i(TAG, "setCustomKey: " + key + " = " + value);
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.i(TAG, "recordException", throwable);
        // A null throwable is kept here; Crashlytics ignores it with a warning.
        recordedExceptions.add(throwable);
    }

    public synchronized void setUserId(String id) {
        Log.i(TAG, "setUserId: " + id);
        userId = id;
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recordedExceptions));
    }

    public synchronized String getUserId() {
        return userId;
    }
}
