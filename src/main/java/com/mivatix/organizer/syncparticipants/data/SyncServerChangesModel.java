package com.mivatix.organizer.syncparticipants.data;

/**
 * One change pushed by the server for a single ticket.
 */
public abstract class SyncServerChangesModel {

    public abstract SyncServerChangeStatus status();

    public abstract String ticketCode();

    public abstract static class Builder {
    }
}
