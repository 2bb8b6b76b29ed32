// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, written from the app's callers: there is no config server here.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values by key: the activated configs, else the defaults, else the type's static default
 * (false, ""). Fetched configs wait in their cache until activated. With no server to fetch from,
 * a fetch brings nothing, so an activation has nothing to activate and the defaults are what is
 * read.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** A/B Testing, told of the experiments of each activated config; null outside the default namespace. */
    public final FirebaseABTesting b;
    /** Runs the config's work. */
    public final Executor c;
    /** The configs fetched and not yet activated. */
    public final ConfigCacheClient d;
    /** The activated configs, which values are read from. */
    public final ConfigCacheClient e;
    /** Fetches configs into d. */
    public final ConfigFetchHandler g;
    /** The fetch settings and the outcome of the last fetch. */
    public final ConfigMetadataClient i;

    private final Map<String, String> defaults = new HashMap<>();

    FirebaseRemoteConfig(Context context, String namespace, FirebaseABTesting abTesting, Executor executor) {
        b = abTesting;
        c = executor;
        d = new ConfigCacheClient(executor, new ConfigStorageClient(context, "frc_" + namespace + "_fetch.json"));
        e = new ConfigCacheClient(executor, new ConfigStorageClient(context, "frc_" + namespace + "_activate.json"));
        i = new ConfigMetadataClient(context.getSharedPreferences("frc_" + namespace + "_settings", Context.MODE_PRIVATE));
        g = new ConfigFetchHandler(executor, DefaultClock.getInstance(), d, i);
    }

    /** The instance of the default app. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new RemoteConfigComponent(FirebaseApp.getInstance().getApplicationContext()).b(RemoteConfigComponent.DEFAULT_NAMESPACE);
        return instance;
    }

    /** Settings for later fetches. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(c, () -> {
            i.setConfigSettings(settings);
            return null;
        });
    }

    /** Values used for keys that no activated config holds. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Fetches configs unless the last fetch is younger than the given interval. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return g.a(minimumFetchIntervalInSeconds).onSuccessTask(c, unused -> Tasks.forResult(null));
    }

    /**
     * Makes the fetched configs the active ones, unless nothing was fetched or the fetched ones
     * are already active; the result tells whether anything was activated.
     */
    public Task<Boolean> activate() {
        Task<ConfigContainer> fetchedTask = d.get();
        Task<ConfigContainer> activatedTask = e.get();
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(c, unused -> {
            if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
                return Tasks.forResult(false);
            }
            ConfigContainer fetched = fetchedTask.getResult();
            ConfigContainer activated = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
            if (activated != null && fetched.c.equals(activated.c)) {
                return Tasks.forResult(false);
            }
            return e.d(fetched).continueWith(c, put -> {
                if (!put.isSuccessful()) {
                    return false;
                }
                d.clear();
                if (b != null && put.getResult() != null) {
                    try {
                        b.c(g(put.getResult().d));
                    } catch (JSONException | AbtException ex) {
                        // Failing to update the experiments does not fail the activation.
                    }
                }
                return true;
            });
        });
    }

    public synchronized String getString(String key) {
        String value = valueOf(key);
        return value == null ? "" : value;
    }

    /** "1", "true", "t", "yes", "y", "on" are true (any case); anything else, or no value, is false. */
    public synchronized boolean getBoolean(String key) {
        // An activated value that is not true-like gives false here; the library falls back to the
        // default unless the value is false-like.
        String value = valueOf(key);
        return value != null && ConfigGetParameterHandler.e.matcher(value.trim()).matches();
    }

    private String valueOf(String key) {
        ConfigContainer activated = e.getBlocking();
        if (activated != null && activated.b.has(key)) {
            return activated.b.optString(key);
        }
        return defaults.get(key);
    }

    /** Each experiment of the JSON array as a map of its fields. */
    public static List<Map<String, String>> g(JSONArray abtExperiments) throws JSONException {
        List<Map<String, String>> experiments = new ArrayList<>();
        for (int index = 0; index < abtExperiments.length(); index++) {
            JSONObject experiment = abtExperiments.getJSONObject(index);
            Map<String, String> fields = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String field = keys.next();
                fields.put(field, experiment.getString(field));
            }
            experiments.add(fields);
        }
        return experiments;
    }
}
