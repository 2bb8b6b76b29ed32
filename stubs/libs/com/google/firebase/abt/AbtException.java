// Stand-in for Firebase A/B Testing's AbtException, written from the callers of the library's internals.
package com.google.firebase.abt;

/** Experiments could not be set. */
public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
