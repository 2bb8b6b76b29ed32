/*
 * Holds the immutable status of the send-by-email response and gives it value semantics: toString,
 * equals and hashCode all use only that int, so two models are equal exactly when their statuses
 * match.
 */
package com.mivatix.organizer.addparticipants.sendemail.data;

import app.callbacks.StaticHelpers;

abstract class $AutoValue_SendAddedParticipantsViaEmailResponseModel extends SendAddedParticipantsViaEmailResponseModel {

  public final int status;

  public $AutoValue_SendAddedParticipantsViaEmailResponseModel(
      final int status) {
    this.status = status;
  }

  @Override public final int getStatus() {
    return status;
  }

  @Override
  public final String toString() {
    return StaticHelpers.appendIntString(
      new StringBuilder("SendAddedParticipantsViaEmailResponseModel{status="), status, "}");
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any subclass of the abstract model and compares through getStatus, not the field.
    if (o instanceof SendAddedParticipantsViaEmailResponseModel) {
      SendAddedParticipantsViaEmailResponseModel that = (SendAddedParticipantsViaEmailResponseModel) o;
      return (this.status == that.getStatus());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    // For status 1 this gives 1000003 ^ 1 = 1000002.
    h$ *= 1000003;
    h$ ^= status;
    return h$;
  }

}
