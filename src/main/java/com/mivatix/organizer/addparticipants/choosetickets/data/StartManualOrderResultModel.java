package com.mivatix.organizer.addparticipants.choosetickets.data;

/**
 * Answer of POST startManualOrder: the reservation that completeManualOrder and
 * cancelManualOrder name in their paths.
 */
public abstract class StartManualOrderResultModel {

  /**
   * May be null when the answer has no reservation_id or sends it as null.
   */
  public abstract String getReservationId();
}
