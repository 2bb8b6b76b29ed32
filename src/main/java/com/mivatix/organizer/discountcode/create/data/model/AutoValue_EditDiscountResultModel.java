/*
 * Converts an edit result holding an int status and a text message to and from a JSON object with
 * keys "status" and "message". Adapters for Integer and String are fetched through
 * MiscHelpers.getTypeAdapter on first use and cached in volatile fields that write and read share.
 * Reading starts from status 0 and a null message and replaces each with any non-null JSON value
 * found under its key.
 */
package com.mivatix.organizer.discountcode.create.data.model;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_EditDiscountResultModel extends $AutoValue_EditDiscountResultModel {
  public AutoValue_EditDiscountResultModel(
      int status,
      String message) {
    super(status, message);
  }

  /** Generated. */
  public static final class GsonTypeAdapter extends TypeAdapter<EditDiscountResultModel> {

    public final Gson gson;
    public volatile TypeAdapter statusAdapter;
    public volatile TypeAdapter messageAdapter;


    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, EditDiscountResultModel value) throws IOException {
      EditDiscountResultModel object = (EditDiscountResultModel) value;
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("status");
      TypeAdapter statusAdapter = this.statusAdapter;
      if (statusAdapter == null) {
        this.statusAdapter = statusAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
      }
      // Only instances of $AutoValue_EditDiscountResultModel or its subclasses can be written;
      // their fields are read directly, and another implementation fails with ClassCastException.
      $AutoValue_EditDiscountResultModel fields = ($AutoValue_EditDiscountResultModel) object;
      // status is boxed from int and always written; message is the only field that can come out
      // as JSON null.
      statusAdapter.write(jsonWriter, fields.status);
      jsonWriter.name("message");
      if (fields.message == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter messageAdapter = this.messageAdapter;
        if (messageAdapter == null) {
          this.messageAdapter = messageAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        messageAdapter.write(jsonWriter, fields.message);
      }
      jsonWriter.endObject();
    }

    @Override
    public EditDiscountResultModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int statusReadValue = 0;
      String messageReadValue = null;
      while (jsonReader.hasNext()) {
        String jsonKeyName = jsonReader.nextName();
        // JSON null under either key is consumed and ignored, so {"status":null,"message":"ok"}
        // reads as status 0 with message "ok".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonKeyName) {
          case "status": {
            TypeAdapter statusAdapter = this.statusAdapter;
            if (statusAdapter == null) {
              this.statusAdapter = statusAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            statusReadValue = (Integer) statusAdapter.read(jsonReader);
            break;
          }
          case "message": {
            TypeAdapter messageAdapter = this.messageAdapter;
            if (messageAdapter == null) {
              this.messageAdapter = messageAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            messageReadValue = (String) messageAdapter.read(jsonReader);
            break;
          }
          // Keys other than "status" and "message" are skipped without failing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_EditDiscountResultModel(statusReadValue, messageReadValue);
    }

  }

}
