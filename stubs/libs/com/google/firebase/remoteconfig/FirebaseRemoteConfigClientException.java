// Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException, written from the callers of the library's internals.
package com.google.firebase.remoteconfig;

/** A failure on this side: no installation id or token, no connection, an unreadable answer. */
public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigClientException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
