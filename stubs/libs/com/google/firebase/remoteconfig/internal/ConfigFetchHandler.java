// Stand-in for Firebase Remote Config's internal ConfigFetchHandler, written from the callers of the library's internals: there is no config server here.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Fetches configs into the fetched-configs cache, at most once in the minimum interval, and
 * records each fetch's outcome. With no server to ask, a fetch always finds no new configs.
 */
public class ConfigFetchHandler {
    /** Minutes that fetches are backed off after successive server errors; the last one repeats. */
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Runs the fetch steps. */
    public final Executor c;
    /** The configs fetched and not yet activated. */
    public final ConfigCacheClient e;
    /** Settings and the outcome of past fetches. */
    public final ConfigMetadataClient g;
    private final Clock clock;

    public ConfigFetchHandler(Executor executor, Clock clock, ConfigCacheClient fetchedConfigsCache, ConfigMetadataClient metadataClient) {
        this.c = executor;
        this.clock = clock;
        this.e = fetchedConfigsCache;
        this.g = metadataClient;
    }

    /** Fetches, unless the last successful fetch is younger than the given interval. */
    public Task<FetchResponse> a(long minimumFetchIntervalInSeconds) {
        Map<String, String> customFetchHeaders = new HashMap<>();
        return e.get().continueWithTask(c, cached -> c(cached, minimumFetchIntervalInSeconds, customFetchHeaders));
    }

    /**
     * With fresh fetched configs in the cache, answers that local storage was used; otherwise
     * fetches and records the outcome in the metadata.
     */
    public Task<FetchResponse> c(Task<ConfigContainer> cachedFetchConfigsTask, long minimumFetchIntervalInSeconds, Map<String, String> customFetchHeaders) {
        Date now = new Date(clock.currentTimeMillis());
        long lastFetch = g.getLastSuccessfulFetchTimeMillis();
        // No fetch backoff is checked, so the throttled outcome below never happens here; the
        // library refuses fetches while its backoff lasts.
        if (cachedFetchConfigsTask.isSuccessful() && lastFetch > 0
                && now.getTime() < lastFetch + TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds)) {
            return Tasks.forResult(new FetchResponse(FetchResponse.LOCAL_STORAGE_USED, null));
        }
        Task<FetchResponse> fetch;
        try {
            // With no server, nothing new is fetched, so there is nothing to store.
            fetch = Tasks.forResult(b(null, null, now, customFetchHeaders));
        } catch (FirebaseRemoteConfigException ex) {
            fetch = Tasks.forException(ex);
        }
        return fetch.continueWithTask(c, done -> {
            if (done.isSuccessful()) {
                g.updateLastFetchAsSuccessfulAt(now);
            } else if (done.getException() instanceof FirebaseRemoteConfigFetchThrottledException) {
                g.g();
            } else {
                g.f();
            }
            return done;
        });
    }

    /**
     * Asks the server for configs newer than the fetched ones. There is no server here: the
     * answer is always that it has no updates.
     */
    public FetchResponse b(String installationId, String installationAuthToken, Date fetchTime, Map<String, String> customFetchHeaders) throws FirebaseRemoteConfigException {
        return new FetchResponse(FetchResponse.BACKEND_HAS_NO_UPDATES, null);
    }

    /** What a fetch brought. */
    public static class FetchResponse {
        static final int BACKEND_HAS_NO_UPDATES = 1;
        static final int LOCAL_STORAGE_USED = 2;

        /** 0: new configs fetched; 1: the server has no updates; 2: the cached configs were used. */
        public final int a;
        /** The fetched configs, with status 0. */
        public final ConfigContainer b;

        FetchResponse(int status, ConfigContainer fetchedConfigs) {
            a = status;
            b = fetchedConfigs;
        }
    }
}
