/*
 * Concrete delete-result model plus a Gson TypeAdapter that converts it to and from a JSON object
 * holding one status field. read turns a JSON null into a null result; otherwise it walks the
 * object's keys, keeps status and skips every other key. write emits the reverse. The Integer
 * adapter is fetched on first use and cached in a volatile field shared by read and write.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_DeleteDiscountResultModel extends $AutoValue_DeleteDiscountResultModel {

  public AutoValue_DeleteDiscountResultModel(
      int status) {
    super(status);
  }

  @SuppressWarnings("rawtypes")
  public static final class GsonTypeAdapter extends TypeAdapter<DeleteDiscountResultModel> {
    public final Gson gson;
    public volatile TypeAdapter<Integer> statusAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public DeleteDiscountResultModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays 0 when status is absent or null. For example, {} and {"status":null} both give 0,
      // while {"status":204,"extra":1} gives 204.
      int status = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped for every key, so a null never reaches the Integer
        // adapter and unboxing into status cannot fail here.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status":
          {
            TypeAdapter<Integer> statusAdapter = this.statusAdapter;
            // Unsynchronised lazy cache. Two threads may both look the adapter up, and the last
            // write to the volatile field wins.
            if (statusAdapter == null) {
              statusAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
              this.statusAdapter = statusAdapter;
            }

            status = statusAdapter.read(jsonReader);
            break;
          }
          default:
          {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeleteDiscountResultModel(status);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeleteDiscountResultModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("status");
      TypeAdapter<Integer> statusAdapter = this.statusAdapter;
      if (statusAdapter == null) {
        statusAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
        this.statusAdapter = statusAdapter;
      }

      // The cast means write expects an object whose class extends
      // $AutoValue_DeleteDiscountResultModel, which holds the status field.
      statusAdapter.write(jsonWriter, (($AutoValue_DeleteDiscountResultModel) object).status);
      jsonWriter.endObject();
    }

  }
}
