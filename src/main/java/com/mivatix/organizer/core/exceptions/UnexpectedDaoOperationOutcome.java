/*
 * Final checked exception that holds only the message given at construction.
 */
package com.mivatix.organizer.core.exceptions;

public final class UnexpectedDaoOperationOutcome extends Exception {

    public UnexpectedDaoOperationOutcome(String msg) {
        super(msg);
    }

}
