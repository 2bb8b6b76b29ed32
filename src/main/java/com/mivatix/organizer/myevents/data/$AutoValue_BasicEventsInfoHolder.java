/*
 * Holds one non-null event list, and equals, hashCode and toString all derive from that list
 * alone.
 */
package com.mivatix.organizer.myevents.data;

import java.util.List;

abstract class $AutoValue_BasicEventsInfoHolder extends BasicEventsInfoHolder {

    public final List<BasicEventInfoModel> events;

    public $AutoValue_BasicEventsInfoHolder(
            List<BasicEventInfoModel> events) {
        if (events == null) {
            throw new NullPointerException("Null events");
        }
        // The list is stored as given, so any later change the caller makes to it shows through
        // getEvents and hashCode.
        this.events = events;
    }

    @Override
    public List<BasicEventInfoModel> getEvents() {
        return events;
    }

    @Override
    public String toString() {
        return "BasicEventsInfoHolder{"
                + "events=" + events
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BasicEventsInfoHolder) {
            BasicEventsInfoHolder that = (BasicEventsInfoHolder) o;
            return (this.events.equals(that.getEvents()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked example: an empty list hashes to 1, so the result is 1 * 1000003 ^ 1 = 1000002.
        // Equal lists give equal hashes, consistent with equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= events.hashCode();
        return h$;
    }

}
