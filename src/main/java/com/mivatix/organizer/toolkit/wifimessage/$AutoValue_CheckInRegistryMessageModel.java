/*
 * Holds one check-in record as an immutable value: a ticket code, a checked-in flag, a check-in
 * instance id, an event id, a time in seconds and a sync flag. The constructor rejects a null
 * ticket code. The accessors return the fields as stored, and equals and hashCode compare and mix
 * all six of them. The nested Builder collects the same six values in nullable boxed fields, and
 * build() turns them into an AutoValue_CheckInRegistryMessageModel only once every one is set.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import app.callbacks.StaticHelpers;

abstract class $AutoValue_CheckInRegistryMessageModel extends CheckInRegistryMessageModel {

  public final String ticketCode;

  public final boolean checkedIn;

  public final long checkInInstanceId;

  public final long eventId;

  public final long timeInSecond;

  public final boolean waitingToBeSynced;

  public $AutoValue_CheckInRegistryMessageModel(
      String ticketCode,
      boolean checkedIn,
      long checkInInstanceId,
      long eventId,
      long timeInSecond,
      boolean waitingToBeSynced) {
    // Only ticketCode is checked because the other five are primitives and cannot be null, and
    // equals and hashCode dereference it without a check.
    if (ticketCode == null) {
      throw new NullPointerException("Null ticketCode");
    }
    this.ticketCode = ticketCode;
    this.checkedIn = checkedIn;
    this.checkInInstanceId = checkInInstanceId;
    this.eventId = eventId;
    this.timeInSecond = timeInSecond;
    this.waitingToBeSynced = waitingToBeSynced;
  }

  @Override
  public final long checkInInstanceId() {
    return checkInInstanceId;
  }

  @Override
  public final boolean isCheckIn() {
    return checkedIn;
  }

  @Override
  public final long eventId() {
    return eventId;
  }

  @Override
  public final String ticketCode() {
    return ticketCode;
  }

  @Override
  public final long timestamp() {
    // setTimestamp in the Builder stores into timeInSecond, which this accessor returns unchanged.
    return timeInSecond;
  }

  @Override
  public final boolean synced() {
    // Returns the waitingToBeSynced field as stored, with no inversion.
    return waitingToBeSynced;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality requires all six fields to match: ticketCode through String.equals and the rest by
    // value.
    if (o instanceof CheckInRegistryMessageModel) {
      $AutoValue_CheckInRegistryMessageModel that = ($AutoValue_CheckInRegistryMessageModel) o;
      return (this.ticketCode.equals(that.ticketCode))
           && (this.checkedIn == that.checkedIn)
           && (this.checkInInstanceId == that.checkInInstanceId)
           && (this.eventId == that.eventId)
           && (this.timeInSecond == that.timeInSecond)
           && (this.waitingToBeSynced == that.waitingToBeSynced);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the fields in the same order as equals, multiplying before each XOR. Booleans
    // contribute 1231 or 1237, and each long is folded to an int by XOR-ing its high and low 32
    // bits, which gives the same values as Boolean.hashCode and Long.hashCode.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ticketCode.hashCode();
    h$ *= 1000003;
    h$ ^= checkedIn ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (int) ((checkInInstanceId >>> 32) ^ checkInInstanceId);
    h$ *= 1000003;
    h$ ^= (int) ((eventId >>> 32) ^ eventId);
    h$ *= 1000003;
    h$ ^= (int) ((timeInSecond >>> 32) ^ timeInSecond);
    h$ *= 1000003;
    h$ ^= waitingToBeSynced ? 1231 : 1237;
    return h$;
  }

  @Override
  public final String toString() {
    return StaticHelpers.appendBoolString(
        new StringBuilder("CheckInRegistryMessageModel{ticketCode=").append(ticketCode).append(", checkedIn=")
            .append(checkedIn).append(", checkInInstanceId=").append(checkInInstanceId).append(", eventId=").append(eventId)
            .append(", timeInSecond=").append(timeInSecond).append(", waitingToBeSynced="),
        waitingToBeSynced,
        "}");
  }

  public static final class Builder extends CheckInRegistryMessageModel.Builder {
    /**
     * The fields are boxed so that null means not set yet, which lets build() tell an unset false
     * or 0 from one that was set.
     */
    public String ticketCode;
    public Boolean checkedIn;
    public Long checkInInstanceId;
    public Long eventId;
    public Long timeInSecond;
    public Boolean waitingToBeSynced;
    @Override
    public final CheckInRegistryMessageModel build() {
      // Collects the name of every unset property so that one exception lists them all; for
      // example, with only eventId and timeInSecond unset the message ends in " eventId
      // timeInSecond".
      String missing = "";
      if (ticketCode == null) missing = StaticHelpers.concatStrings(missing, " ticketCode");
      if (checkedIn == null) missing = StaticHelpers.concatStrings(missing, " checkedIn");
      if (checkInInstanceId == null) missing = StaticHelpers.concatStrings(missing, " checkInInstanceId");
      if (eventId == null) missing = StaticHelpers.concatStrings(missing, " eventId");
      if (timeInSecond == null) missing = StaticHelpers.concatStrings(missing, " timeInSecond");
      if (waitingToBeSynced == null) missing = StaticHelpers.concatStrings(missing, " waitingToBeSynced");
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CheckInRegistryMessageModel(
          this.ticketCode,
          this.checkedIn,
          this.checkInInstanceId,
          this.eventId,
          this.timeInSecond,
          this.waitingToBeSynced);
    }
    @Override
    public final CheckInRegistryMessageModel.Builder setCheckInInstanceId(long checkInInstanceId) {
      this.checkInInstanceId = checkInInstanceId;
      return this;
    }
    @Override
    public final CheckInRegistryMessageModel.Builder setIsCheckIn(boolean checkIn) {
      this.checkedIn = checkIn;
      return this;
    }
    @Override
    public final CheckInRegistryMessageModel.Builder setEventId(long eventId) {
      this.eventId = eventId;
      return this;
    }
    @Override
    public final CheckInRegistryMessageModel.Builder setTicketCode(String ticketCode) {
      // The setter rejects null at once, so the ticketCode check in build() only fires when
      // setTicketCode was never called.
      if (ticketCode == null) {
        throw new NullPointerException("Null ticketCode");
      }
      this.ticketCode = ticketCode;
      return this;
    }
    @Override
    public final CheckInRegistryMessageModel.Builder setTimestamp(long timestamp) {
      this.timeInSecond = timestamp;
      return this;
    }
    @Override
    public final CheckInRegistryMessageModel.Builder setSynced(boolean waitingToBeSynced) {
      this.waitingToBeSynced = waitingToBeSynced;
      return this;
    }
  }

}
