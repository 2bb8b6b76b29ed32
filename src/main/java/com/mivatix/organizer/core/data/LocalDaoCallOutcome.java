package com.mivatix.organizer.core.data;

/**
 * Set of possible outcomes of a request to a local DAO.
 */
public enum LocalDaoCallOutcome {

    /** The outcome of a request when the user has persistently disabled Network Io */
    NETWORK_DISABLED_BY_USER,

	/** The outcome of a request when the app rejects the network Io, for lack of quality */
	APP_REJECTS_CURRENT_NETWORK_QUALITY,

	/** The outcome of a successful request when the server returns no data whatsoever */
	NO_DATA,

    /** The outcome of a request which threw a Throwable */
    CAUGHT_THROWABLE,

    /**
     * An outcome with no more specific category.
     */
    OTHER_ERROR,

    /** The outcome of a successful request */
    SUCCESS;

    /** Lowercase name to be attached to a Logs report */
    public final String print() {
        return name().toLowerCase();
    }

}
