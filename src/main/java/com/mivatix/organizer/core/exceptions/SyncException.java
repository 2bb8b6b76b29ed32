/*
 * Checked exception carrying a message string and no cause or extra fields.
 */
package com.mivatix.organizer.core.exceptions;

public class SyncException extends Exception {
    public SyncException(String msg) {
        super(msg);
    }
}
