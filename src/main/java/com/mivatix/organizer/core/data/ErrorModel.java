package com.mivatix.organizer.core.data;

/**
 * The error object returned by the server.
 */
public abstract class ErrorModel {

    public abstract static class Builder {
    }

}
