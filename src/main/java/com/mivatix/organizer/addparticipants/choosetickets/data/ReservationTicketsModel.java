package com.mivatix.organizer.addparticipants.choosetickets.data;

import java.util.List;

/**
 * A started manual order: its reservation id and the selected tickets it holds.
 */
public final class ReservationTicketsModel {

  public final String reservationId;
  public final List tickets;

  public ReservationTicketsModel(String reservationId, List tickets) {
    this.reservationId = reservationId;
    // The list is stored as given, not copied, so later changes to the caller's list show here.
    this.tickets = tickets;
  }
}
