package com.mivatix.organizer.accesslog.data;

/**
 * Result of one scan in access-log mode: the participant found for the ticket code, its ticket
 * type, whether its ticket type is filtered out of the log, and the read time.
 */
public abstract class AccessLogResultModel {

    public abstract boolean isFiltered();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getTicketTypeName();

    /**
     * Values come from a concrete subclass; the Builder declares nothing of its own.
     */
    public abstract static class Builder {
    }
}
