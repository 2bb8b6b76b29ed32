/*
 * Checked exception whose sole constructor takes a message, so callers must catch or declare it.
 */
package com.mivatix.organizer.barcodescan.business.exceptions;

public class TicketTokenizedMessageSplitException extends Exception {
    public TicketTokenizedMessageSplitException( String message ) {
        super(message);
    }
}
