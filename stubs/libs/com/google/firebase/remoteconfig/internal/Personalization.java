// Stand-in for Firebase Remote Config's internal Personalization, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Tells Analytics which personalized value (arm) of a config was read, once per key and choice. */
public class Personalization {
    /** Analytics, where it is available (the provider gives null otherwise). */
    public final Provider<AnalyticsConnector> a;
    /** The choice id last reported for each config key. */
    public final Map<String, String> b = new HashMap<>();

    public Personalization(Provider<AnalyticsConnector> analyticsConnector) {
        a = analyticsConnector;
    }

    /**
     * The config key was read from the container: where the container's personalization metadata
     * has a choice for the key that was not reported yet, it is logged.
     */
    public void b(Object rcParameter, Object configContainer) {
        String key = (String) rcParameter;
        ConfigContainer container = (ConfigContainer) configContainer;
        AnalyticsConnector analytics = a.get();
        JSONObject metadata = container.e.optJSONObject(key);
        if (analytics == null || container.b.length() == 0 || metadata == null) {
            return;
        }
        String choiceId = metadata.optString("choiceId");
        if (choiceId.isEmpty()) {
            return;
        }
        synchronized (b) {
            if (choiceId.equals(b.get(key))) {
                return;
            }
            b.put(key, choiceId);
        }
        Bundle assignment = new Bundle();
        assignment.putString("arm_key", key);
        assignment.putString("arm_value", container.b.optString(key));
        assignment.putString("personalization_id", metadata.optString("personalizationId"));
        assignment.putInt("arm_index", metadata.optInt("armIndex", -1));
        assignment.putString("group", metadata.optString("group"));
        analytics.logEvent("fp", "personalization_assignment", assignment);
        Bundle choice = new Bundle();
        choice.putString("_fpid", choiceId);
        analytics.logEvent("fp", "_fpc", choice);
    }
}
