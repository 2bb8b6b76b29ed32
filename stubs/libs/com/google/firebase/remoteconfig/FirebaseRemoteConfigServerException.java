// Stand-in for Firebase Remote Config's FirebaseRemoteConfigServerException, written from the callers of the library's internals.
package com.google.firebase.remoteconfig;

/** The config server answered with an error status. */
public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {
    private final int httpStatusCode;

    /** code: the library's number for the kind of failure; the message already tells it here. */
    public FirebaseRemoteConfigServerException(int httpStatusCode, String detailMessage, int code) {
        super(detailMessage);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
