/*
 * Checked, non-final exception holding only a message passed to Exception.
 */
package com.mivatix.organizer.core.exceptions;

public class IllegalDaoStateException extends Exception {

    public IllegalDaoStateException(String msg) {
        super(msg);
    }

}
