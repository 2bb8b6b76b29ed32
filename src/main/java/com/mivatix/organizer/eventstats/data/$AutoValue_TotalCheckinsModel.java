/*
 * Maps TotalCheckinsModel to and from a JSON object in which the "total" key carries getCount and
 * the "time" key carries getTimestamp. The nested adapter caches the Integer and Long adapters in
 * volatile fields on first use by either write or read. Reading builds an
 * AutoValue_TotalCheckinsModel from whichever keys are present.
 */
package com.mivatix.organizer.eventstats.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class $AutoValue_TotalCheckinsModel extends $$AutoValue_TotalCheckinsModel {

  public $AutoValue_TotalCheckinsModel(
      int count,
      long timestamp) {
    super(count, timestamp);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TotalCheckinsModel> {

    public final Gson gson;
    public volatile TypeAdapter<Integer> totalAdapter;
    public volatile TypeAdapter<Long> timeAdapter;


    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TotalCheckinsModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key names differ from the property names: count is written as "total" and
      // timestamp as "time", and read expects the same keys.
      jsonWriter.name("total");
      TypeAdapter<Integer> totalAdapter = this.totalAdapter;
      if (totalAdapter == null) {
        totalAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
        this.totalAdapter = totalAdapter;
      }
      totalAdapter.write(jsonWriter, object.getCount());
      jsonWriter.name("time");
      TypeAdapter<Long> timeAdapter = this.timeAdapter;
      if (timeAdapter == null) {
        timeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
        this.timeAdapter = timeAdapter;
      }
      timeAdapter.write(jsonWriter, object.getTimestamp());
      jsonWriter.endObject();
    }

    @Override
    public TotalCheckinsModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Both values default to zero, so {"total":3} reads as count 3 and timestamp 0, and
      // {"time":null} leaves both at 0.
      jsonReader.beginObject();
      int count = 0;
      long timestamp = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched by name, so their order in the JSON does not matter. Unrecognised keys
        // are skipped.
        switch (_name) {
          case "time": {
            TypeAdapter<Long> timeAdapter = this.timeAdapter;
            if (timeAdapter == null) {
              timeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.timeAdapter = timeAdapter;
            }
            timestamp = timeAdapter.read(jsonReader);
            break;
          }
          case "total": {
            TypeAdapter<Integer> totalAdapter = this.totalAdapter;
            if (totalAdapter == null) {
              totalAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
              this.totalAdapter = totalAdapter;
            }
            // The Integer from the adapter is unboxed into the int. Null values never reach this
            // line because they were skipped above.
            count = totalAdapter.read(jsonReader);
            break;
          }
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_TotalCheckinsModel(count, timestamp);
    }
  }

}
