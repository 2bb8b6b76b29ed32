package com.mivatix.organizer.accesslog.accessloglist.data;

/**
 * Plain abstract accessors; the empty builder adds nothing yet.
 */
public abstract class ParticipantAccessLogListModel {

    public abstract long getEventId();

    public abstract String getName();

    public abstract boolean isCheckedIn();

    public abstract static class Builder {}

}
