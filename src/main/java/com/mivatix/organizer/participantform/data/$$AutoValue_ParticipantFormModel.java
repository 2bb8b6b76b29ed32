/*
 * Value base for a form model holding one non-null list of entries. Equality, hash and text form
 * all depend only on that list, so two models with equal lists are equal.
 */
package com.mivatix.organizer.participantform.data;

import java.util.List;

abstract class $$AutoValue_ParticipantFormModel extends ParticipantFormModel {

  public final List<ParticipantFormValuesModel> participantFormValuesModels;

  public $$AutoValue_ParticipantFormModel(
      List<ParticipantFormValuesModel> participantFormValuesModels) {
    // Rejecting null here lets equals, hashCode and toString use the list without null checks.
    if (participantFormValuesModels == null) {
      throw new NullPointerException("Null participantFormValuesModels");
    }
    this.participantFormValuesModels = participantFormValuesModels;
  }

  @Override
  public final List<ParticipantFormValuesModel> getParticipantFormValuesModels() {
    return participantFormValuesModels;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ParticipantFormModel, not only this class, and compares through the other
    // object's getter.
    if (o instanceof ParticipantFormModel) {
      ParticipantFormModel that = (ParticipantFormModel) o;
      return (this.participantFormValuesModels.equals(that.getParticipantFormValuesModels()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // For an empty list, whose hashCode is 1, h is 1000003 ^ 1 = 1000002.
    int h = 1000003;
    h ^= participantFormValuesModels.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "ParticipantFormModel{"
        + "participantFormValuesModels=" + participantFormValuesModels
        + "}";
  }
}
