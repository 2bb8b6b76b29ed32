/*
 * Pairs a message type with one check-in record as an immutable value, and the constructor
 * requires both to be non-null. The accessors, equals, hashCode and toString cover exactly these
 * two fields. The nested Builder fills them before build() produces an AutoValue_MessageModel.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import app.callbacks.StaticHelpers;

abstract class $AutoValue_MessageModel extends MessageModel {

  public final MessageTypeModel messageTypeModel;

  public final CheckInRegistryMessageModel checkInRegistryMessageModel;

  public $AutoValue_MessageModel(
      MessageTypeModel messageTypeModel,
      CheckInRegistryMessageModel checkInRegistryMessageModel) {
    // Both fields are checked here because equals and hashCode call methods on them without null
    // checks.
    if (messageTypeModel == null) {
      throw new NullPointerException("Null messageTypeModel");
    }
    this.messageTypeModel = messageTypeModel;
    if (checkInRegistryMessageModel == null) {
      throw new NullPointerException("Null checkInRegistryMessageModel");
    }
    this.checkInRegistryMessageModel = checkInRegistryMessageModel;
  }

  @Override
  public final MessageTypeModel getType() {
    return messageTypeModel;
  }

  @Override
  public final CheckInRegistryMessageModel getCheckInRegistry() {
    return checkInRegistryMessageModel;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two messages are equal only when both their types and their check-in records are equal by
    // equals.
    if (o instanceof MessageModel) {
      $AutoValue_MessageModel that = ($AutoValue_MessageModel) o;
      return (this.messageTypeModel.equals(that.messageTypeModel))
           && (this.checkInRegistryMessageModel.equals(that.checkInRegistryMessageModel));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the two field hashes in the same order as equals, multiplying before each XOR so that
    // swapping the two values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= messageTypeModel.hashCode();
    h$ *= 1000003;
    h$ ^= checkInRegistryMessageModel.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "MessageModel{"
        + "messageTypeModel=" + messageTypeModel + ", "
        + "checkInRegistryMessageModel=" + checkInRegistryMessageModel
        + "}";
  }

  public static final class Builder extends MessageModel.Builder {
    public MessageTypeModel messageTypeModel;
    public CheckInRegistryMessageModel checkInRegistryMessageModel;
    @Override
    public final MessageModel build() {
      // The setters do not reject null, so a null passed to setType or setCheckInRegistry surfaces
      // here as a missing property, for example "Missing required properties: messageTypeModel".
      String missing = "";
      if (messageTypeModel == null) missing = StaticHelpers.concatStrings(missing, " messageTypeModel");
      if (checkInRegistryMessageModel == null) missing = StaticHelpers.concatStrings(missing, " checkInRegistryMessageModel");
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MessageModel(
          this.messageTypeModel,
          this.checkInRegistryMessageModel);
    }
    @Override
    public final MessageModel.Builder setCheckInRegistry(CheckInRegistryMessageModel model) {
      this.checkInRegistryMessageModel = model;
      return this;
    }
    @Override
    public final MessageModel.Builder setType(MessageTypeModel messageTypeModel) {
      this.messageTypeModel = messageTypeModel;
      return this;
    }
  }

}
