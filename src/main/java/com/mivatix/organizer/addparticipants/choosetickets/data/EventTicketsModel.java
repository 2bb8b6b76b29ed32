package com.mivatix.organizer.addparticipants.choosetickets.data;

import java.util.List;

/**
 * Tickets on sale for one event, as GET events/{eventId}/ticketsAvailable answers them.
 */
public abstract class EventTicketsModel {

  public abstract long getEventId();

  /**
   * Raw List; callers cast the items themselves.
   */
  public abstract List getTickets();
}
