/*
 * Checked exception carrying only a message; callers must catch or declare it, and it has no
 * cause.
 */
package com.mivatix.organizer.barcodescan.business.exceptions;

public class InvalidAddressUsedToSignHashedMessageException extends Exception {
    public InvalidAddressUsedToSignHashedMessageException( String message ) {
        super(message);
    }
}
