// Stand-in for Firebase A/B Testing's FirebaseABTesting, written from the callers of the library's internals: experiments are kept in memory.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The A/B Testing experiments that the configs in use belong to. */
public class FirebaseABTesting {
    private static final String[] REQUIRED_KEYS = {"experimentId", "variantId", "experimentStartTime", "triggerTimeoutMillis", "timeToLiveMillis"};

    private final List<Map<String, String>> experiments = new ArrayList<>();

    /**
     * Replaces the experiments with the given ones (an empty list removes them all). Each must
     * name its experiment, variant, start time, trigger timeout and time to live; else nothing
     * changes.
     */
    public synchronized void c(List<Map<String, String>> replacementExperiments) throws AbtException {
        List<Map<String, String>> replacement = new ArrayList<>();
        for (Map<String, String> experiment : replacementExperiments) {
            for (String key : REQUIRED_KEYS) {
                if (!experiment.containsKey(key)) {
                    throw new AbtException("The following keys are missing from the experiment info map: " + key);
                }
            }
            replacement.add(new HashMap<>(experiment));
        }
        experiments.clear();
        experiments.addAll(replacement);
    }
}
