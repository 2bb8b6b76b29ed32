/*
 * Final checked exception whose whole content is the message passed to Exception.
 */
package com.mivatix.organizer.core.exceptions;

public final class UnexpectedCacheContentException extends Exception {

    public UnexpectedCacheContentException(String msg) {
        super(msg);
    }

}
