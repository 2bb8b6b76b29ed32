// Stand-in for Firebase Remote Config's internal ConfigContainer, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One set of configs with the time it was fetched, kept as the JSON that is stored on disk. */
public class ConfigContainer {
    private static final String CONFIGS_KEY = "configs_key";
    private static final String FETCH_TIME_KEY = "fetch_time_key";
    private static final String ABT_EXPERIMENTS_KEY = "abt_experiments_key";
    private static final String PERSONALIZATION_METADATA_KEY = "personalization_metadata_key";

    /** The whole container, as stored. */
    public final JSONObject a;
    /** The config values by key. */
    public final JSONObject b;
    /** When the configs were fetched. */
    public final Date c;
    /** The A/B Testing experiments the configs belong to. */
    public final JSONArray d;
    /** Personalization metadata by config key. */
    public final JSONObject e;

    private ConfigContainer(JSONObject containerJson) throws JSONException {
        a = containerJson;
        b = containerJson.getJSONObject(CONFIGS_KEY);
        c = new Date(containerJson.getLong(FETCH_TIME_KEY));
        JSONArray experiments = containerJson.optJSONArray(ABT_EXPERIMENTS_KEY);
        d = experiments != null ? experiments : new JSONArray();
        JSONObject personalization = containerJson.optJSONObject(PERSONALIZATION_METADATA_KEY);
        e = personalization != null ? personalization : new JSONObject();
    }

    /** The container that the given JSON (as written by the storage client) holds. */
    public static ConfigContainer a(JSONObject containerJson) throws JSONException {
        return new ConfigContainer(containerJson);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigContainer && a.toString().equals(((ConfigContainer) other).a.toString());
    }

    @Override
    public int hashCode() {
        return a.toString().hashCode();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
