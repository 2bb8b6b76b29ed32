/*
 * Gives ErrorModel a concrete value class and a Gson TypeAdapter that maps it to and from a JSON
 * object with the keys "error_code" and "msg". Reading walks the object's keys, keeps values in
 * locals seeded from defaults, and builds one instance at the end. Writing emits both keys in a
 * fixed order. The Integer and String adapters are fetched from the Gson instance only when needed
 * and cached in volatile fields that read and write share.
 */
package com.mivatix.organizer.core.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class AutoValue_ErrorModel extends $AutoValue_ErrorModel {
  public AutoValue_ErrorModel(int errorCode, String message) {
    super(errorCode, message);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ErrorModel> {
    public volatile TypeAdapter<Integer> errorCodeAdapter;
    public volatile TypeAdapter<String> messageAdapter;
    public final Gson gson;
    /**
     * Default message used when "msg" is absent or JSON null; read copies it into a local first,
     * so changing it affects only later reads.
     */
    public String message = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ErrorModel read(JsonReader jsonReader) throws java.io.IOException {
      // A JSON null in place of the object yields a null ErrorModel and builds no instance.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // An absent or null "error_code" leaves 0, so {"msg":"x"} reads as code 0 with message "x".
      int errorCode = 0;
      String message_ = message;

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so the field keeps its default
        // instead of being overwritten.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "error_code": {
            TypeAdapter<Integer> errorCodeAdapter = this.errorCodeAdapter;
            if (errorCodeAdapter == null) {
              this.errorCodeAdapter = errorCodeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            errorCode = errorCodeAdapter.read(jsonReader);
            continue;
          }
          case "msg": {
            TypeAdapter<String> messageAdapter = this.messageAdapter;
            if (messageAdapter == null) {
              this.messageAdapter = messageAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            message_ = messageAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys have their whole value skipped, so extra server fields do not stop
          // parsing; a repeated known key overwrites the earlier value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ErrorModel(errorCode, message_);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, ErrorModel object) throws java.io.IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("error_code");
      TypeAdapter<Integer> errorCodeAdapter = this.errorCodeAdapter;
      if (errorCodeAdapter == null) {
        this.errorCodeAdapter = errorCodeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
      }
      // The object must be a $AutoValue_ErrorModel, or this cast throws ClassCastException; the
      // cast gives direct access to code and message.
      final $AutoValue_ErrorModel model = ($AutoValue_ErrorModel) object;
      errorCodeAdapter.write(jsonWriter, model.code);
      jsonWriter.name("msg");
      if (model.message == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> messageAdapter = this.messageAdapter;
        if (messageAdapter == null) {
          this.messageAdapter = messageAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        messageAdapter.write(jsonWriter, model.message);
      }
      jsonWriter.endObject();
    }
  }

}
