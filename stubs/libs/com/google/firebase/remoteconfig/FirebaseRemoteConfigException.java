// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException, written from the callers of the library's internals.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/** A fetch, an activation or a realtime connection of Remote Config failed. */
public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
