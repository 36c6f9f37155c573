/** Stand-in for Firebase Performance Monitoring: only the collection-enabled flag (on by default). */
package performance;

public class PerformanceMonitoring {
    private volatile boolean collectionEnabled = true;

    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }
}
