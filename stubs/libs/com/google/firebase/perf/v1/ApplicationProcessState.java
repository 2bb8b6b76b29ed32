// Stand-in for Firebase Performance Monitoring's v1.ApplicationProcessState, written from the callers of the library's internals.
package com.google.firebase.perf.v1;

/** Where the app was while a metric was taken. */
public enum ApplicationProcessState {
    /** Both in the foreground and in the background. */
    FOREGROUND_BACKGROUND
}
