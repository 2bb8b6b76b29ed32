/*
 * Converts MessageModel values to and from JSON with Gson as an object with the members
 * messageTypeModel and checkInRegistryMessageModel. Each member is handled by the adapter Gson
 * supplies for its type, fetched on first use and cached, so the nested check-in record goes
 * through whatever adapter Gson holds for CheckInRegistryMessageModel. read ignores unknown names
 * and null values, then builds a new AutoValue_MessageModel from what it found.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_MessageModel extends $AutoValue_MessageModel {

  public AutoValue_MessageModel(
      final MessageTypeModel messageTypeModel,
      final CheckInRegistryMessageModel checkInRegistryMessageModel) {
    super(messageTypeModel, checkInRegistryMessageModel);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<MessageModel> {

    public final Gson gson;
    public volatile TypeAdapter<MessageTypeModel> messageTypeModelAdapter;
    public volatile TypeAdapter<CheckInRegistryMessageModel> checkInRegistryMessageModelAdapter;
    /**
     * These are the starting values for read. Both are null, so input that lacks either member
     * makes the constructor throw NullPointerException.
     */
    public MessageTypeModel defaultMessageTypeModel;
    public CheckInRegistryMessageModel defaultCheckInRegistryMessageModel;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      this.defaultMessageTypeModel = null;
      this.defaultCheckInRegistryMessageModel = null;
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final MessageModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("messageTypeModel");
      $AutoValue_MessageModel model = ($AutoValue_MessageModel) object;
      // Because the cast above succeeded and that class's constructor rejects nulls in its final
      // fields, neither null branch in this method is taken for such a model.
      if (object.getType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MessageTypeModel> target = this.messageTypeModelAdapter;
        if (target == null) {
          target = MiscHelpers.getTypeAdapter(gson, MessageTypeModel.class);
          this.messageTypeModelAdapter = target;
        }
        target.write(jsonWriter, object.getType());
      }
      jsonWriter.name("checkInRegistryMessageModel");
      // Reads the field directly through the cast model; getCheckInRegistry() returns the same
      // field.
      if (model.checkInRegistryMessageModel == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CheckInRegistryMessageModel> target1 = this.checkInRegistryMessageModelAdapter;
        if (target1 == null) {
          target1 = MiscHelpers.getTypeAdapter(gson, CheckInRegistryMessageModel.class);
          this.checkInRegistryMessageModelAdapter = target1;
        }
        target1.write(jsonWriter, model.checkInRegistryMessageModel);
      }
      jsonWriter.endObject();
    }

    @Override
    public final MessageModel read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      MessageTypeModel messageTypeModel = this.defaultMessageTypeModel;
      CheckInRegistryMessageModel checkInRegistryMessageModel = this.defaultCheckInRegistryMessageModel;
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // A null value is consumed and skipped, so the member keeps its default from above.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "messageTypeModel": {
            TypeAdapter<MessageTypeModel> target = this.messageTypeModelAdapter;
            if (target == null) {
              target = MiscHelpers.getTypeAdapter(gson, MessageTypeModel.class);
              this.messageTypeModelAdapter = target;
            }
            messageTypeModel = target.read(jsonReader);
            break;
          }
          case "checkInRegistryMessageModel": {
            TypeAdapter<CheckInRegistryMessageModel> target1 = this.checkInRegistryMessageModelAdapter;
            if (target1 == null) {
              target1 = MiscHelpers.getTypeAdapter(gson, CheckInRegistryMessageModel.class);
              this.checkInRegistryMessageModelAdapter = target1;
            }
            // The whole nested object is handed to the cached adapter, so its members are parsed
            // by that adapter's rules.
            checkInRegistryMessageModel = target1.read(jsonReader);
            break;
          }
          default:
            // skipValue discards an unknown member's entire value, nested objects included.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MessageModel(messageTypeModel, checkInRegistryMessageModel);
    }

  }

}
