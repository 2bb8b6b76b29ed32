/*
 * Lists the ways a remote call can end, with SUCCESS as the one non-failure case.
 */
package com.mivatix.organizer.core.data;

import androidx.annotation.VisibleForTesting;

public enum  RemoteDaoCallOutcome {
    TIMED_OUT, CANCELLED, REQUEST_DENIED, TOKEN_EXPIRED, CAUGHT_THROWABLE, COULD_NOT_PARSE,
    OTHER_ERROR, RESOURCE_NOT_FOUND_ON_SERVER, SUCCESS;

    @VisibleForTesting
    public final String print() {
        // For example, TIMED_OUT prints as timed_out.
        return name().toLowerCase();
    }
}
