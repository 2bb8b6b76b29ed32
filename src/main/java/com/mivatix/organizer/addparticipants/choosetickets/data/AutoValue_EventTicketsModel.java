/*
 * Concrete value of a ticket list and an event id, kept by the superclass.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import java.util.List;

final class AutoValue_EventTicketsModel extends $AutoValue_EventTicketsModel {

  AutoValue_EventTicketsModel(List tickets, long eventId) {
    super(tickets, eventId);
  }
}
