/** Stand-in for the Firebase app: one process-wide app whose component registry holds a FirebasePerformance. */
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.perf.FirebasePerformance;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp() {
        components.put(FirebasePerformance.class, new FirebasePerformance());
    }

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    /** The registered component of that type, or null when none is registered. */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
