package com.mivatix.organizer.barcodescan.presenter.exceptions;

/**
 * Exception thrown when getting the event stats takes too long.
 */
public class GetEventStatsTakesTooLongException extends Exception {

    /**
     * Use this form when no underlying cause is available.
     */
    public GetEventStatsTakesTooLongException(String message){ super(message); }

    /**
     * Keeps the original cause so its stack trace survives.
     */
    public GetEventStatsTakesTooLongException(String message, Throwable cause){ super(message, cause); }

}
