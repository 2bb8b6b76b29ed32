/*
 * Checked, non-final exception that stores only the message given to it.
 */
package com.mivatix.organizer.core.exceptions;

public class SelfCheckInTicketCodeInputException extends Exception {

    public SelfCheckInTicketCodeInputException(String msg) {
        super(msg);
    }

}
