/*
 * Checked exception built from a message alone; throwing methods must declare it.
 */
package com.mivatix.organizer.barcodescan.business.exceptions;

public class InvalidTicketTimeStampException extends Exception {
    public InvalidTicketTimeStampException( String message ) {
        super(message);
    }
}
