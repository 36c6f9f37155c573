/** Stand-in for Firebase Performance Monitoring: only the collection-enabled flag (on by default). */
package com.google.firebase.perf;

public class FirebasePerformance {
    private volatile boolean collectionEnabled = true;

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
