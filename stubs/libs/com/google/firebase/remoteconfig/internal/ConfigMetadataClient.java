// Stand-in for Firebase Remote Config's internal ConfigMetadataClient, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

/**
 * Fetch settings, the outcome of the last fetch and the realtime connection's backoff, in the
 * config's preferences.
 */
public class ConfigMetadataClient {
    /** The backoff end of a realtime connection that is not backed off. */
    public static final Date f = new Date(-1L);

    private static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60L * 60L;
    private static final int LAST_FETCH_STATUS_FAILURE = 1;
    private static final int LAST_FETCH_STATUS_THROTTLED = 2;

    /** Where the metadata is kept. */
    public final SharedPreferences a;
    /** Held while the fetch settings or the last fetch's outcome are written. */
    public final Object b = new Object();
    private final Object realtimeBackoffLock = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        a = preferences;
    }

    /** Stores how often configs may be fetched and how long a fetch may take. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        synchronized (b) {
            a.edit().putLong("fetch_timeout_in_seconds", settings.a)
                    .putLong("minimum_fetch_interval_in_seconds", settings.b)
                    .commit();
        }
    }

    public long getMinimumFetchIntervalInSeconds() {
        return a.getLong("minimum_fetch_interval_in_seconds", DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
    }

    /** When configs were last fetched successfully; 0 when never. */
    public long getLastSuccessfulFetchTimeMillis() {
        return a.getLong("last_fetch_time_in_millis", 0L);
    }

    /** Records a successful fetch at the given time. */
    public void updateLastFetchAsSuccessfulAt(Date fetchTime) {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
        }
    }

    /** Records a failed fetch. */
    public void f() {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", LAST_FETCH_STATUS_FAILURE).apply();
        }
    }

    /** Records a fetch refused for being throttled. */
    public void g() {
        synchronized (b) {
            a.edit().putInt("last_fetch_status", LAST_FETCH_STATUS_THROTTLED).apply();
        }
    }

    /** Stores how many realtime connections failed in a row and until when the next one waits. */
    public void e(int numFailedStreams, Date backoffEndTime) {
        synchronized (realtimeBackoffLock) {
            a.edit().putInt("num_failed_realtime_streams", numFailedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEndTime.getTime())
                    .apply();
        }
    }

    public int getNumFailedRealtimeStreams() {
        synchronized (realtimeBackoffLock) {
            return a.getInt("num_failed_realtime_streams", 0);
        }
    }

    public Date getRealtimeBackoffEndTime() {
        synchronized (realtimeBackoffLock) {
            return new Date(a.getLong("realtime_backoff_end_time_in_millis", f.getTime()));
        }
    }
}
