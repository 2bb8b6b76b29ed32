// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, written from the app's callers.
package com.google.firebase.remoteconfig;

/** How often configs may be fetched, and how long a fetch may take. */
public class FirebaseRemoteConfigSettings {
    private static final long DEFAULT_FETCH_TIMEOUT_IN_SECONDS = 60L;
    private static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60L * 60L;

    /** How long a fetch may take, in seconds (the library's default; the app sets no other). */
    public final long a;
    /** The least time between two fetches, in seconds. */
    public final long b;

    private FirebaseRemoteConfigSettings(Builder builder) {
        a = DEFAULT_FETCH_TIMEOUT_IN_SECONDS;
        b = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return b;
    }

    /** Builds the settings; unset values keep their defaults. */
    public static class Builder {
        private long minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) throw new IllegalArgumentException("The minimum fetch interval must not be negative: " + duration);
            minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
