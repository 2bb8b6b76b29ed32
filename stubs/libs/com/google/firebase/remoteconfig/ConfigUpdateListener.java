// Stand-in for Firebase Remote Config's ConfigUpdateListener, written from the callers of the library's internals.
package com.google.firebase.remoteconfig;

/** Listens to the realtime config connection; here only its failures reach the listener. */
public interface ConfigUpdateListener {
    void onError(FirebaseRemoteConfigException error);
}
