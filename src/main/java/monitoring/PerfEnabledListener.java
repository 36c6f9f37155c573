package monitoring;

/**
 * Receives Remote Config's firebase_perf_enable value after an activation.
 */
public interface PerfEnabledListener {
    void onFirebasePerfEnabled(boolean enabled);
}
