/*
 * Value base for one form entry: a non-null label, a non-null participant value and a numeric id.
 * Equality and hash use all three fields and match any ParticipantFormValuesModel.
 */
package com.mivatix.organizer.participantform.data;

@SuppressWarnings("all")
abstract class $AutoValue_ParticipantFormValuesModel extends ParticipantFormValuesModel {

  public final String label;

  public final long id;

  public final String participantValue;

  public $AutoValue_ParticipantFormValuesModel(
      String label,
      String participantValue,
      long id) {
    // Either null string throws a NullPointerException naming the field, so every built entry has
    // both strings.
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    this.label = label;
    this.id = id;
    if (participantValue == null) {
      throw new NullPointerException("Null participantValue");
    }
    this.participantValue = participantValue;
  }

  @Override
  public final long getId() {
    return id;
  }

  @Override
  public final String getLabel() {
    return label;
  }

  @Override
  public final String getParticipantValue() {
    return participantValue;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParticipantFormValuesModel) {
      ParticipantFormValuesModel that = (ParticipantFormValuesModel) o;
      // Compares through the other object's getters, so any implementation with equal fields is
      // equal.
      return (this.label.equals(that.getLabel()))
           && (this.id == that.getId())
           && (this.participantValue.equals(that.getParticipantValue()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1000003;
    h ^= label.hashCode();
    h *= 1000003;
    // Folds the 64-bit id into the int hash. The compound assignment keeps only the low 32 bits of
    // the XOR. For example, id 2^32 gives (1 ^ 2^32), whose low 32 bits are 1.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= participantValue.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "ParticipantFormValuesModel{"
        + "label=" + label + ", "
        + "id=" + id + ", "
        + "participantValue=" + participantValue
        + "}";
  }
}
