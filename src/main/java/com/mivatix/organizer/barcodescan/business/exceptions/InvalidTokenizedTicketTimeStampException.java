/*
 * Checked exception holding just a message string; it offers no constructor that chains a cause.
 */
package com.mivatix.organizer.barcodescan.business.exceptions;

public class InvalidTokenizedTicketTimeStampException extends Exception {
    public InvalidTokenizedTicketTimeStampException( String message ) {
        super(message);
    }
}
