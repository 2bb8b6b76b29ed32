/*
 * Read-only shape of one participant's access entry: id, read time, ticket code and incompleteness
 * flag.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

public abstract class ParticipantAccessLogListModel {

    public abstract int getId();

    public abstract long getReadTime();

    public abstract String getTicketCode();

    public abstract boolean isIncomplete();

    public abstract static class Builder {}

}
