/*
 * Checked exception with one message-only constructor; callers must handle or redeclare it.
 */
package com.mivatix.organizer.barcodescan.business.exceptions;

public class QrCodeTooShortOrNullException extends Exception {
    public QrCodeTooShortOrNullException( String message ) {
        super(message);
    }
}
