/*
 * Holds one reservation id string and maps it to and from JSON with Gson.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value type, plus the Gson adapter that reads and writes it as {"reservation_id": "…"}.
 */
public final class AutoValue_StartManualOrderResultModel extends $AutoValue_StartManualOrderResultModel {

  AutoValue_StartManualOrderResultModel(String reservationId) {
    super(reservationId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<StartManualOrderResultModel> {

    public final Gson gson;
    /**
     * Gson's String adapter, fetched on first use and cached; volatile makes the cached adapter
     * visible to other threads.
     */
    public volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StartManualOrderResultModel object) throws IOException {
      // A null model is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("reservation_id");
      // A null id is written as an explicit null, so the key is always present:
      // {"reservation_id":null}.
      if (object.getReservationId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getReservationId());
      }
      jsonWriter.endObject();
    }

    @Override
    public StartManualOrderResultModel read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives a null model, not an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null when the key is missing, when its value is null, or when only unknown keys
      // appear.
      String reservationId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "reservation_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            reservationId = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // Other keys are skipped with their whole value, so extra fields in the input do not
            // fail the read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StartManualOrderResultModel(reservationId);
    }
  }
}
