/*
 * Concrete cancel-reservation response plus the Gson adapter that turns the JSON object {"status":
 * n} into a response and back. Both directions fetch the Integer adapter lazily through
 * MiscHelpers.getTypeAdapter and keep it in a shared field, so later calls reuse it. Reading
 * collects status into a local variable and builds the response only after the object closes.
 */
package com.mivatix.organizer.addparticipants.choosefill.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_CancelReservationResponseModel extends $AutoValue_CancelReservationResponseModel {

  public AutoValue_CancelReservationResponseModel(
      int status) {
    super(status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CancelReservationResponseModel> {

    public final Gson gson;
    /**
     * Empty until the first read or write needs it; volatile so an adapter cached by one thread is
     * seen by others, and a race between threads only fetches it twice.
     */
    public volatile TypeAdapter<Integer> statusAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CancelReservationResponseModel object) throws IOException {
      // A null response is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("status");
      TypeAdapter<Integer> statusAdapter = this.statusAdapter;
      if (statusAdapter == null) {
          statusAdapter = (TypeAdapter<Integer>) MiscHelpers.getTypeAdapter(gson, Integer.class);
          this.statusAdapter = statusAdapter;
      }
      statusAdapter.write(jsonWriter, (($AutoValue_CancelReservationResponseModel) object).status);
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CancelReservationResponseModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts at 0, so a missing status yields 0, as does {"status":null}, whose null is consumed
      // by the check below and leaves the field untouched.
      int status = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            TypeAdapter<Integer> statusAdapter = this.statusAdapter;
            if (statusAdapter == null) {
                statusAdapter = (TypeAdapter<Integer>) MiscHelpers.getTypeAdapter(gson, Integer.class);
                this.statusAdapter = statusAdapter;
            }
            status = statusAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown fields are skipped, so {"status":2,"msg":"x"} reads as status 2.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CancelReservationResponseModel(status);
    }
  }

}
