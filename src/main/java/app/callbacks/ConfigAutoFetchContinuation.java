/*
 * Runs after a Remote Config auto-fetch and the read of the activated config have both finished,
 * working out which config keys changed and notifying listeners. It returns a failed task with a
 * client exception if either of the two tasks failed. If the fetched data is not newer than
 * fetchTime, it asks autoFetch to retry. Otherwise it compares the activated and fetched
 * containers key by key and passes the set of changed keys to every listener in autoFetch.a while
 * holding its lock. Every path that does not fail completes with a null result.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigAutoFetchContinuation implements Continuation {
    public final ConfigAutoFetch autoFetch;
    /**
     * Passed back to autoFetch.a together with fetchTime when the fetched config is not fresh
     * enough.
     */
    public final int attemptCount;

    public final Task fetchTask;

    public final Task activatedTask;

    /**
     * Freshness cut-off: a fetched container must have f at or above this value to count as new.
     */
    public final long fetchTime;

    public ConfigAutoFetchContinuation(ConfigAutoFetch configAutoFetch, Task task, Task task2, long startTimeMillis, int i) {
        autoFetch = configAutoFetch;
        fetchTask = task;
        activatedTask = task2;
        fetchTime = startTimeMillis;
        attemptCount = i;
    }

    @Override
    public final Object then(Task task) throws JSONException {
        ConfigAutoFetch autoFetch = this.autoFetch;
        Task fetchTask = this.fetchTask;
        Task activatedTask = this.activatedTask;
        long fetchTime = this.fetchTime;
        int attemptCount = this.attemptCount;
        autoFetch.getClass();
        // The task argument is not read; outcomes come from the two tasks captured at
        // construction.
        if (!fetchTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to auto-fetch config update.", fetchTask.getException()));
        }
        if (!activatedTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to get activated config for auto-fetch", activatedTask.getException()));
        }
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) fetchTask.getResult();
        ConfigContainer activatedContainer = (ConfigContainer) activatedTask.getResult();
        ConfigContainer fetchedContainer = fetchResponse.b;
        // Freshness test: with a container, its f must be at least fetchTime; without one, the
        // response's a must equal 1. Example: fetchTime 1000 and f 900 is stale, so the retry call
        // runs and the result is null.
        if (!(fetchedContainer != null ? fetchedContainer.f >= fetchTime : fetchResponse.a == 1)) {
            autoFetch.a(attemptCount, fetchTime);
            return Tasks.forResult(null);
        }
        if (fetchResponse.b != null) {
            // A missing activated config is treated as an empty container, so every fetched key
            // ends up counted as changed.
            if (activatedContainer == null) {
                ConfigContainer.Builder builder = ConfigContainer.b();
                activatedContainer = new ConfigContainer(builder.a, builder.b, builder.c, builder.d, builder.e);
            }
            ConfigContainer latestContainer = fetchResponse.b;
            // The copy is parsed from the fetched container's JSON, so keys can be removed from it
            // without touching latestContainer.
            ConfigContainer fetchedCopy = ConfigContainer.a(new JSONObject(latestContainer.a.toString()));
            HashSet changedKeys = new HashSet();
            JSONObject activatedConfigs = activatedContainer.b;
            Iterator<String> keys = activatedConfigs.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                JSONObject latestConfigs = latestContainer.b;
                // A key counts as changed if the fetch dropped it, its value differs, its metadata
                // exists on only one side, or both metadata objects differ as strings.
                if (!latestConfigs.has(next)) {
                    changedKeys.add(next);
                } else if (!activatedConfigs.get(next).equals(latestConfigs.get(next))) {
                    changedKeys.add(next);
                } else {
                    JSONObject activatedMetadata = activatedContainer.e;
                    JSONObject latestMetadata = latestContainer.e;
                    if (activatedMetadata.has(next) && !latestMetadata.has(next) || !activatedMetadata.has(next) && latestMetadata.has(next)) {
                        changedKeys.add(next);
                    } else if (activatedMetadata.has(next) && latestMetadata.has(next) && !activatedMetadata.getJSONObject(next).toString().equals(latestMetadata.getJSONObject(next).toString())) {
                        changedKeys.add(next);
                    } else {
                        // Unchanged keys are dropped so only newly fetched ones remain
                        fetchedCopy.b.remove(next);
                    }
                }
            }
            // The copy now holds keys that are new in the fetch plus keys already recorded as
            // changed, so adding them only grows the set. Example: activated {x:1,y:2} and fetched
            // {x:1,z:3} give {y,z}.
            Iterator<String> keys2 = fetchedCopy.b.keys();
            while (keys2.hasNext()) {
                changedKeys.add(keys2.next());
            }
            // Listeners are not called when nothing changed.
            if (changedKeys.isEmpty()) {
                return Tasks.forResult(null);
            }
            synchronized (autoFetch) {
                Iterator it = autoFetch.a.iterator();
                while (it.hasNext()) {
                    ((ConfigUpdateListener) it.next()).onUpdate(ConfigUpdate.create(changedKeys));
                }
            }
            return Tasks.forResult(null);
        }
        return Tasks.forResult(null);
    }
}
