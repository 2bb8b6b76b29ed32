package com.mivatix.organizer.core.business;

/**
 * Pairs a token status with an accompanying message.
 */
public final class TokenStatusWrapper {

    public final TokenStatus status;
    public final String message;

    public TokenStatusWrapper(TokenStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * The message defaults to an empty string rather than null, so readers need no null check.
     */
    public TokenStatusWrapper( TokenStatus status) {
        this(status, "");
    }
}
