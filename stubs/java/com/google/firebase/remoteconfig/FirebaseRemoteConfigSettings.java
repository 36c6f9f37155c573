/** Stand-in for Firebase Remote Config settings: only the minimum fetch interval (default 12 hours). */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = FirebaseRemoteConfig.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // Negative values are accepted here; Remote Config throws IllegalArgumentException for
            // them.
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds);
        }
    }
}
