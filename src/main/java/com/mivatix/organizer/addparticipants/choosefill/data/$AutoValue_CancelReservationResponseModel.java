/*
 * Base value type for the cancel-reservation response: stores the single status number and builds
 * equality, hashing and text from it alone.
 */
package com.mivatix.organizer.addparticipants.choosefill.data;

import app.callbacks.StaticHelpers;

abstract class $AutoValue_CancelReservationResponseModel extends CancelReservationResponseModel {

  public final int status;

  public $AutoValue_CancelReservationResponseModel(
      int status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return StaticHelpers.appendIntString(new StringBuilder("CancelReservationResponseModel{status="), status, "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CancelReservationResponseModel) {
      CancelReservationResponseModel that = (CancelReservationResponseModel) o;
      // Two responses are equal exactly when their status numbers match.
      return (this.status == (($AutoValue_CancelReservationResponseModel) that).status);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, is multiplied by 1000003 and then XORed with status; for status 3 that
    // gives 1000003 ^ 3 = 1000000.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= status;
    return h$;
  }

}
