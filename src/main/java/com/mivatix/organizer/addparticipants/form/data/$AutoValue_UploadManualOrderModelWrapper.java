/*
 * Immutable holder of the participant list for a manual order. It rejects a null list and
 * compares, hashes and prints by the list's contents.
 */
package com.mivatix.organizer.addparticipants.form.data;

import java.util.List;

abstract class $AutoValue_UploadManualOrderModelWrapper extends UploadManualOrderModelWrapper {

  public final List<UploadManualOrderModel> participants;

  public $AutoValue_UploadManualOrderModelWrapper(
      List<UploadManualOrderModel> participants) {
    if (participants == null) {
      throw new NullPointerException("Null participants");
    }
    // The list reference is stored as given, so later changes the caller makes to that list show
    // through equals, hashCode and toString.
    this.participants = participants;
  }

  @Override
  public final String toString() {
    return "UploadManualOrderModelWrapper{"
        + "participants=" + participants
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UploadManualOrderModelWrapper) {
      $AutoValue_UploadManualOrderModelWrapper that = ($AutoValue_UploadManualOrderModelWrapper) o;
      return this.participants.equals(that.participants);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= participants.hashCode();
    return h$;
  }

}
