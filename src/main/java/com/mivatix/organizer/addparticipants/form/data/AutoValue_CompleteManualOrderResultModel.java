/*
 * Concrete result class plus a Gson TypeAdapter that maps it to and from a JSON object with keys
 * order_num and status. write emits both keys in that order. read walks the object's members,
 * skips null values and unknown keys, and builds a new instance from what it found. The String and
 * Integer adapters are fetched from the supplied Gson on first use and cached in volatile fields
 * shared by both directions.
 */
package com.mivatix.organizer.addparticipants.form.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_CompleteManualOrderResultModel extends $AutoValue_CompleteManualOrderResultModel {

  public AutoValue_CompleteManualOrderResultModel(
      String orderId,
      int status) {
    super(orderId, status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CompleteManualOrderResultModel> {

    public final Gson gson;
    /**
     * Cached lazily: each use copies the volatile field to a local once, and if two threads race,
     * each gets an adapter from gson and the later assignment stays.
     */
    public volatile TypeAdapter<String> orderNumAdapter;
    public volatile TypeAdapter<Integer> statusAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CompleteManualOrderResultModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("order_num");
      // The fields are read directly from the holder class, which declares orderId and status.
      $AutoValue_CompleteManualOrderResultModel model = ($AutoValue_CompleteManualOrderResultModel) object;
      if (model.orderId == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> orderNumAdapter = this.orderNumAdapter;
        if (orderNumAdapter == null) {
          this.orderNumAdapter = orderNumAdapter = gson.getAdapter(TypeToken.get(String.class));
        }
        orderNumAdapter.write(jsonWriter, model.orderId);
      } 
      jsonWriter.name("status");
      TypeAdapter<Integer> statusAdapter = this.statusAdapter;
      if (statusAdapter == null) {
        this.statusAdapter = statusAdapter = gson.getAdapter(TypeToken.get(Integer.class));
      }
      statusAdapter.write(jsonWriter, model.status);
      jsonWriter.endObject();
    }

    @Override
    public CompleteManualOrderResultModel read(JsonReader jsonReader) throws IOException {
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String orderId = null;
      // Defaults apply when a key is absent or null. status stays 0, while a missing or null
      // order_num leaves orderId null, and then the constructor throws NullPointerException.
      int status = 0;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A JSON null is consumed and treated as absent, so it never overwrites the default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "order_num":
            TypeAdapter<String> orderNumAdapter = this.orderNumAdapter;
            if (orderNumAdapter == null) {
              this.orderNumAdapter = orderNumAdapter = gson.getAdapter(TypeToken.get(String.class));
            }
            orderId = orderNumAdapter.read(jsonReader);
            break;
          case "status":
            TypeAdapter<Integer> statusAdapter = this.statusAdapter;
            if (statusAdapter == null) {
              this.statusAdapter = statusAdapter = gson.getAdapter(TypeToken.get(Integer.class));
            }
            status = statusAdapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_CompleteManualOrderResultModel(orderId, status);
    }
  }
}
