// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException, written from the callers of the library's internals.
package com.google.firebase.remoteconfig;

/** A fetch was refused because fetches are being backed off. */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigFetchThrottledException(String detailMessage) {
        super(detailMessage);
    }
}
