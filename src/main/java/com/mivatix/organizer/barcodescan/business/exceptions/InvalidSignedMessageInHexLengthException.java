/*
 * Checked exception with a message-only constructor, so no underlying cause is ever attached.
 */
package com.mivatix.organizer.barcodescan.business.exceptions;

public class InvalidSignedMessageInHexLengthException extends Exception {
    public InvalidSignedMessageInHexLengthException( String message ) {
        super(message);
    }
}
