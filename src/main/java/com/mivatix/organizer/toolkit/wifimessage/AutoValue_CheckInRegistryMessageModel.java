/*
 * Converts CheckInRegistryMessageModel values to and from JSON with Gson, on top of the value
 * class it extends. write emits an object with the members ticketCode, checkedIn,
 * checkInInstanceId, eventId, timeInSecond and waitingToBeSynced. read accepts these members in
 * any order, skips unknown names and null values, and builds a new instance. The String, Boolean
 * and Long adapters are fetched from Gson on first use and kept in fields shared by both
 * directions.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_CheckInRegistryMessageModel extends $AutoValue_CheckInRegistryMessageModel {

  public AutoValue_CheckInRegistryMessageModel(
      final String ticketCode,
      final boolean checkedIn,
      final long checkInInstanceId,
      final long eventId,
      final long timeInSecond,
      final boolean waitingToBeSynced) {
    super(ticketCode, checkedIn, checkInInstanceId, eventId, timeInSecond, waitingToBeSynced);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<CheckInRegistryMessageModel> {

    public final Gson gson;
    /**
     * The cached adapters start null and are filled on first use. volatile makes a stored
     * reference visible to other threads, but two threads that use a fresh adapter at the same
     * time may each fetch it.
     */
    public volatile TypeAdapter<String> stringAdapter;
    public volatile TypeAdapter<Boolean> booleanAdapter;
    public volatile TypeAdapter<Long> longAdapter;
    /**
     * This is the starting value for ticketCode in read. Because it is null, JSON without a
     * non-null ticketCode makes the constructor throw NullPointerException.
     */
    public String defaultTicketCode;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      this.defaultTicketCode = null;
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final CheckInRegistryMessageModel object) throws IOException {
      // A null model becomes a JSON null rather than an empty object, which matches read returning
      // null for a null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ticketCode");
      // The cast gives direct access to the timeInSecond and waitingToBeSynced fields, so the
      // object passed in must extend $AutoValue_CheckInRegistryMessageModel or a
      // ClassCastException is thrown.
      $AutoValue_CheckInRegistryMessageModel model = ($AutoValue_CheckInRegistryMessageModel) object;
      if (object.ticketCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> target = this.stringAdapter;
        if (target == null) {
          target = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = target;
        }
        target.write(jsonWriter, object.ticketCode());
      }
      jsonWriter.name("checkedIn");
      TypeAdapter<Boolean> target = this.booleanAdapter;
      if (target == null) {
        target = MiscHelpers.getTypeAdapter(gson, Boolean.class);
        this.booleanAdapter = target;
      }
      target.write(jsonWriter, object.isCheckIn());
      jsonWriter.name("checkInInstanceId");
      TypeAdapter<Long> target1 = this.longAdapter;
      if (target1 == null) {
        target1 = MiscHelpers.getTypeAdapter(gson, Long.class);
        this.longAdapter = target1;
      }
      // Each writeLongAndName call writes a value under the name already opened, then opens the
      // next name given, so value and name pairs are shifted by one: checkInInstanceId() under
      // checkInInstanceId, eventId() under eventId, timeInSecond under timeInSecond.
      StaticHelpers.writeLongAndName(object.checkInInstanceId(), target1, jsonWriter, "eventId");
      target1 = this.longAdapter;
      if (target1 == null) {
        target1 = MiscHelpers.getTypeAdapter(gson, Long.class);
        this.longAdapter = target1;
      }
      StaticHelpers.writeLongAndName(object.eventId(), target1, jsonWriter, "timeInSecond");
      target1 = this.longAdapter;
      if (target1 == null) {
        target1 = MiscHelpers.getTypeAdapter(gson, Long.class);
        this.longAdapter = target1;
      }
      StaticHelpers.writeLongAndName(model.timeInSecond, target1, jsonWriter, "waitingToBeSynced");
      target = this.booleanAdapter;
      if (target == null) {
        target = MiscHelpers.getTypeAdapter(gson, Boolean.class);
        this.booleanAdapter = target;
      }
      // The last value goes through a plain write because the waitingToBeSynced name is already
      // open, and endObject then closes the object.
      target.write(jsonWriter, model.waitingToBeSynced);
      jsonWriter.endObject();
    }

    @Override
    public final CheckInRegistryMessageModel read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String ticketCode = this.defaultTicketCode;
      // Missing or null members keep these defaults, so an absent checkedIn reads as false and an
      // absent eventId reads as 0.
      boolean checkedIn = false;
      long checkInInstanceId = 0L;
      long eventId = 0L;
      long timestamp = 0L;
      boolean isSynced = false;
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed and ignored, which leaves the field at its default and keeps
        // the adapters below from handing null to a primitive, which would throw on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "ticketCode": {
            TypeAdapter<String> target = this.stringAdapter;
            if (target == null) {
              target = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = target;
            }
            ticketCode = target.read(jsonReader);
            break;
          }
          case "checkedIn": {
            TypeAdapter<Boolean> target = this.booleanAdapter;
            if (target == null) {
              target = MiscHelpers.getTypeAdapter(gson, Boolean.class);
              this.booleanAdapter = target;
            }
            checkedIn = target.read(jsonReader);
            break;
          }
          case "checkInInstanceId": {
            TypeAdapter<Long> target1 = this.longAdapter;
            if (target1 == null) {
              target1 = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.longAdapter = target1;
            }
            checkInInstanceId = target1.read(jsonReader);
            break;
          }
          case "eventId": {
            TypeAdapter<Long> target1 = this.longAdapter;
            if (target1 == null) {
              target1 = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.longAdapter = target1;
            }
            eventId = target1.read(jsonReader);
            break;
          }
          case "timeInSecond": {
            TypeAdapter<Long> target1 = this.longAdapter;
            if (target1 == null) {
              target1 = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.longAdapter = target1;
            }
            // The JSON member timeInSecond is read into the local timestamp, which becomes the
            // timeInSecond field.
            timestamp = target1.read(jsonReader);
            break;
          }
          case "waitingToBeSynced": {
            TypeAdapter<Boolean> target = this.booleanAdapter;
            if (target == null) {
              target = MiscHelpers.getTypeAdapter(gson, Boolean.class);
              this.booleanAdapter = target;
            }
            // waitingToBeSynced is read into isSynced and stored unchanged as the
            // waitingToBeSynced field.
            isSynced = target.read(jsonReader);
            break;
          }
          default:
            // An unknown member has its whole value skipped, nested objects included, so extra
            // members in the input do not stop parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_CheckInRegistryMessageModel(ticketCode, checkedIn, checkInInstanceId, eventId, timestamp, isSynced);
    }

  }

}
