/*
 * Chains a remote config fetch into activation and reports whether activation happened. The
 * success continuation only calls activate. The task continuation returns true for a successful
 * task and false otherwise. On success it first replaces a task held by the config cache client
 * with an already completed null task and calls a method on the client's b field. It then passes
 * the result's experiment array to A/B testing, when that service is present.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemoteConfigFetchContinuation implements SuccessContinuation, Continuation {

    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFetchContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final Task then(Object o) {
        return remoteConfig.activate();
    }

    @Override
    public final Object then(Task task) {
        boolean activated;
        if (task.isSuccessful()) {
            ConfigCacheClient cacheClient = remoteConfig.d;
            // The replacement is made while holding the cache client's own lock, so it cannot
            // interleave with other code synchronized on that client.
            synchronized (cacheClient) {
                cacheClient.c = Tasks.forResult(null);
            }
            cacheClient.b.a();
            // A null result skips the experiments step but still counts as activated.
            if (task.getResult() != null) {
                JSONArray experiments = ((ConfigContainer) task.getResult()).d;
                FirebaseABTesting abTesting = remoteConfig.b;
                if (abTesting != null) {
                    try {
                        abTesting.c(FirebaseRemoteConfig.g(experiments));
                    } catch (JSONException | AbtException e) {
                        // Failing to update the experiments does not fail the activation
                    }
                }
            }
            // The Boolean is boxed when returned as the continuation's Object result.
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }
}
