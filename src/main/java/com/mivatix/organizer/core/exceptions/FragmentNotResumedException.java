/*
 * Checked exception that carries just a message string up to Exception.
 */
package com.mivatix.organizer.core.exceptions;

public final class FragmentNotResumedException extends Exception {

    public FragmentNotResumedException(String msg) {
        super(msg);
    }

}
