/*
 * Holds an event id and a ticket list in final fields behind the EventTicketsModel getters, with
 * equals, hashCode and toString based on both values. The list must be non-null; the id may be any
 * long.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import java.util.List;

abstract class $$AutoValue_EventTicketsModel extends EventTicketsModel {

  public final long eventId;
  public final List tickets;

  public $$AutoValue_EventTicketsModel(
      List tickets,
      long eventId) {

    this.eventId = eventId;

    if (tickets == null) {
      throw new NullPointerException("Null tickets");
    }
    this.tickets = tickets;
  }

  @Override
  public final long getEventId() {
    return eventId;
  }

  @Override
  public final List getTickets() {
    return tickets;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventTicketsModel) {
      EventTicketsModel that = (EventTicketsModel) o;
      return (this.eventId == that.getEventId())
          && (this.tickets.equals(that.getTickets()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into the int hash by xoring its high and low halves: for id 4294967297
    // both halves are 1, so this step xors in 0.
    h$ ^= (int) ((eventId >>> 32) ^ eventId);
    h$ *= 1000003;
    h$ ^= tickets.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "EventTicketsModel{"
        + "eventId=" + eventId
        + ", tickets=" + tickets
        + "}";
  }

}
