/*
 * Checked exception whose only data is the message passed to Exception.
 */
package com.mivatix.organizer.core.exceptions;

public final class CheckInException extends Exception {

    public CheckInException(String msg) {
        super(msg);
    }

}
