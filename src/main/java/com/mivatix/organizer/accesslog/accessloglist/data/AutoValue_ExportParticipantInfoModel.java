/*
 * Pairs a ParticipantModel with a read time and an id, as an immutable value with equals, hashCode
 * and toString. The read time is stored as readTime but exposed through getTimestamp() and set
 * through the builder's timestamp(). The builder keeps the three values in boxed fields and
 * build() refuses to create an instance while any of them is null.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import com.mivatix.organizer.participantslist.data.ParticipantModel;

final class AutoValue_ExportParticipantInfoModel extends ExportParticipantInfoModel {

  public final ParticipantModel participantModel;
  public final long readTime;
  public final int id;

  public AutoValue_ExportParticipantInfoModel(
      ParticipantModel participantModel,
      long readTime,
      int id) {
    // No null check here, yet equals and hashCode call participantModel's methods, so a null
    // passed by direct construction would make them throw; build() rules that out.
    this.participantModel = participantModel;
    this.readTime = readTime;
    this.id = id;
  }

  @Override
  public final ParticipantModel getParticipant() {
    return participantModel;
  }

  @Override
  public final long getTimestamp() {
    return readTime;
  }

  @Override
  public final int getId() {
    return id;
  }

  @Override
  public final String toString() {
    return "ExportParticipantInfoModel{"
        + "participantModel=" + participantModel + ", "
        + "readTime=" + readTime + ", "
        + "id=" + id
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExportParticipantInfoModel) {
      AutoValue_ExportParticipantInfoModel that = (AutoValue_ExportParticipantInfoModel) o;
      // The participant is compared through its own equals, while read time and id are compared by
      // value.
      return (this.participantModel.equals(that.participantModel))
           && (this.readTime == that.readTime)
           && (this.id == that.id);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= participantModel.hashCode();
    h$ *= 1000003;
    // readTime is folded to 32 bits by XORing its high half into its low half, so 4294967298 (2^32
    // + 2) contributes 3.
    h$ ^= (readTime >>> 32) ^ readTime;
    h$ *= 1000003;
    h$ ^= id;
    return h$;
  }

  /**
   * build() reports id as missing unless id(int) was called.
   */
  public static final class Builder extends ExportParticipantInfoModel.Builder {
    public ParticipantModel participantModel;
    public Long readTime;
    public Integer id;
    public Builder() {
    }
    @Override
    public final ExportParticipantInfoModel.Builder participant(ParticipantModel participantModel) {
      // Unlike the setters of ExportAllInformationsModel's builder, this accepts null and leaves
      // the error to build().
      this.participantModel = participantModel;
      return this;
    }
    @Override
    public final ExportParticipantInfoModel.Builder id(int id) {
      this.id = id;
      return this;
    }
    @Override
    public final ExportParticipantInfoModel.Builder timestamp(long timestamp) {
      this.readTime = timestamp;
      return this;
    }
    @Override
    public final ExportParticipantInfoModel build() {
      // Each unset property adds its name, so with nothing set the message is "Missing required
      // properties: participantModel readTime id".
      String missing = "";
      if (this.participantModel == null) {
        missing += " participantModel";
      }
      if (this.readTime == null) {
        missing += " readTime";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ExportParticipantInfoModel(
          this.participantModel,
          this.readTime,
          this.id);
    }
  }

}
