/*
 * Pairs one AccessLogListModel with a list of participants, as a value whose equals, hashCode and
 * toString cover both. The builder null-checks each setter argument and build() requires both
 * values, while the constructor itself checks nothing. ExportAllInformationsModel.builder()
 * presets both, so its build() succeeds with no further calls.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import java.util.List;

final class AutoValue_ExportAllInformationsModel extends ExportAllInformationsModel {

  public final AccessLogListModel accessLogListModel;
  /**
   * The raw list is stored by reference, so later changes to the caller's list show up in
   * toString, equals and hashCode.
   */
  public final List participants;

  public AutoValue_ExportAllInformationsModel(
      AccessLogListModel accessLogListModel,
      List participants) {
    this.accessLogListModel = accessLogListModel;
    this.participants = participants;
  }

  @Override
  public final String toString() {
    return "ExportAllInformationsModel{"
        + "accessLogListModel=" + accessLogListModel + ", "
        + "participants=" + participants
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExportAllInformationsModel) {
      AutoValue_ExportAllInformationsModel that = (AutoValue_ExportAllInformationsModel) o;
      // Both fields are compared with equals, which would throw on a null field; instances made by
      // build() never have one.
      return (this.accessLogListModel.equals(that.accessLogListModel))
           && (this.participants.equals(that.participants));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The hash starts at 1 and mixes in each field by multiplying by 1000003 and then XORing that
    // field's hashCode.
    h$ ^= accessLogListModel.hashCode();
    h$ *= 1000003;
    h$ ^= participants.hashCode();
    return h$;
  }

  public static final class Builder extends ExportAllInformationsModel.Builder {
    public AccessLogListModel accessLogListModel;
    public List participants;
    public Builder() {
    }
    @Override
    public final ExportAllInformationsModel.Builder setAccessLogListModel(AccessLogListModel accessLogListModel) {
      if (accessLogListModel == null) {
        throw new NullPointerException("Null accessLogListModel");
      }
      this.accessLogListModel = accessLogListModel;
      return this;
    }
    @Override
    public final ExportAllInformationsModel.Builder setParticipants(List participants) {
      if (participants == null) {
        throw new NullPointerException("Null participants");
      }
      this.participants = participants;
      return this;
    }
    @Override
    public final ExportAllInformationsModel build() {
      // Each missing name is appended after a space, so a fresh Builder fails with "Missing
      // required properties: accessLogListModel participants".
      String missing = "";
      if (this.accessLogListModel == null) {
        missing += " accessLogListModel";
      }
      if (this.participants == null) {
        missing += " participants";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ExportAllInformationsModel(
          this.accessLogListModel,
          this.participants);
    }
  }

}
