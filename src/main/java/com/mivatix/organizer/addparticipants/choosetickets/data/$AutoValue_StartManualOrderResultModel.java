/*
 * Holds a non-null reservation id string, with equals, hashCode and toString based on that one
 * value.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import app.callbacks.StaticHelpers;

abstract class $AutoValue_StartManualOrderResultModel extends StartManualOrderResultModel {

  public final String reservationId;

  public $AutoValue_StartManualOrderResultModel(
      String reservationId) {
    // A null id fails here with NullPointerException("Null reservationId") rather than later in
    // equals or hashCode, which call methods on it.
    if (reservationId == null) {
      throw new NullPointerException("Null reservationId");
    }
    this.reservationId = reservationId;
  }

  @Override
  public final String getReservationId() {
    return reservationId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StartManualOrderResultModel) {
      $AutoValue_StartManualOrderResultModel that = ($AutoValue_StartManualOrderResultModel) o;
      return this.reservationId.equals(that.reservationId);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the same scheme as the other models: 1 times 1000003, then xored with the String hash
    // of the id.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= reservationId.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return StaticHelpers.buildString(new StringBuilder("StartManualOrderResultModel{reservationId="),
        reservationId, "}");
  }

}
