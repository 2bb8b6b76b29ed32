// Stand-in for Firebase Remote Config's RemoteConfigComponent, written from the callers of the library's internals.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.concurrent.FirebaseExecutors;

import java.util.HashMap;
import java.util.Map;

/** Makes and keeps one FirebaseRemoteConfig a namespace. */
public class RemoteConfigComponent {
    static final String DEFAULT_NAMESPACE = "firebase";

    private final Context context;
    private final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /**
     * The config of the namespace; only the default one reports its experiments to A/B Testing.
     * Its work runs on the calling thread: it is small and reads and writes only local files.
     */
    public synchronized FirebaseRemoteConfig b(String namespace) {
        FirebaseRemoteConfig config = instances.get(namespace);
        if (config == null) {
            FirebaseABTesting abTesting = DEFAULT_NAMESPACE.equals(namespace) ? new FirebaseABTesting() : null;
            config = new FirebaseRemoteConfig(context, namespace, abTesting, FirebaseExecutors.directExecutor());
            instances.put(namespace, config);
        }
        return config;
    }
}
