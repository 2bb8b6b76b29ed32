/*
 * Checked exception for in-app update failures; it carries only a message.
 */
package com.mivatix.organizer.inappupdate.exceptions;

public class InAppUpdateException extends Exception {

    public InAppUpdateException(String failureMessage) {
        super(failureMessage);
    }
    
}
