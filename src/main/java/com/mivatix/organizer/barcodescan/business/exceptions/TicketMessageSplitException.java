/*
 * Checked exception carrying only its message, with no cause or extra fields.
 */
package com.mivatix.organizer.barcodescan.business.exceptions;

public class TicketMessageSplitException extends Exception {
    public TicketMessageSplitException( String message ) {
        super(message);
    }
}
