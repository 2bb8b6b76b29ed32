/*
 * Adds a Gson TypeAdapter that writes a TicketTypeModel as a JSON object with snake_case keys and
 * reads one back into an AutoValue_TicketTypeModel. Writing maps getId to ticket_type_id and the
 * three quantity getters to qty_sold, qty_pending and qty_checkin, and reading reverses that
 * mapping. Element adapters for Long, Integer and String are looked up lazily through MiscHelpers
 * and cached on the adapter instance.
 */
package com.mivatix.organizer.core.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class $AutoValue_TicketTypeModel extends $$AutoValue_TicketTypeModel {
  /**
   * Forwards the five values unchanged, in the same count-first order as the superclass.
   */
  public $AutoValue_TicketTypeModel(
      int numberOfSold,
      int numberOfPendingSales,
      int numberOfCheckins,
      long id,
      String name) {
    super(numberOfSold, numberOfPendingSales, numberOfCheckins, id, name);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TicketTypeModel> {
    public final Gson gson;
    /**
     * Volatile caches filled on first use; if two threads race, both may look up the same adapter,
     * and whichever assignment lands last is kept.
     */
    public volatile TypeAdapter<Long> longTypeAdapter;
    public volatile TypeAdapter<Integer> integerTypeAdapter;
    public volatile TypeAdapter<String> stringTypeAdapter;
    /**
     * Starting value for name when reading. The $$AutoValue_TicketTypeModel constructor rejects
     * null, so a JSON object without a non-null name fails unless this is set.
     */
    public String defaultName = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, TicketTypeModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ticket_type_id");
      // Reads the cache into a local once, then fetches and stores the adapter only while it is
      // still null.
      TypeAdapter<Long> longTypeAdapter = this.longTypeAdapter;
      if (longTypeAdapter == null) {
        this.longTypeAdapter = longTypeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
      }
      longTypeAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("qty_sold");
      TypeAdapter<Integer> integerTypeAdapter = this.integerTypeAdapter;
      if (integerTypeAdapter == null) {
        this.integerTypeAdapter = integerTypeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
      }
      integerTypeAdapter.write(jsonWriter, object.getMaxQuantity());
      jsonWriter.name("qty_pending");
      integerTypeAdapter = this.integerTypeAdapter;
      if (integerTypeAdapter == null) {
        this.integerTypeAdapter = integerTypeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
      }
      integerTypeAdapter.write(jsonWriter, object.getMinQuantity());
      jsonWriter.name("qty_checkin");
      integerTypeAdapter = this.integerTypeAdapter;
      if (integerTypeAdapter == null) {
        this.integerTypeAdapter = integerTypeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
      }
      integerTypeAdapter.write(jsonWriter, object.getQuantity());
      jsonWriter.name("name");
      // Writes an explicit JSON null for a missing name instead of leaving out the key.
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringTypeAdapter;
        if (stringTypeAdapter == null) {
          this.stringTypeAdapter = stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringTypeAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final TicketTypeModel read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null model.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys absent from the input leave these starting values, so the counts and id default to 0.
      long id = 0L;
      String name = defaultName;
      int numberOfCheckins = 0;
      int numberOfPendingSales = 0;
      int numberOfSold = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped before the key is examined, so
        // the starting value stays.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Key order in the JSON does not matter; each key overwrites its local variable, and a
        // repeated key keeps its last value.
        switch (_name) {
          case "ticket_type_id": {
            TypeAdapter<Long> longTypeAdapter = this.longTypeAdapter;
            if (longTypeAdapter == null) {
              this.longTypeAdapter = longTypeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
            }
            id = longTypeAdapter.read(jsonReader);
            continue;
          }
          case "name": {
            TypeAdapter<String> stringTypeAdapter = this.stringTypeAdapter;
            if (stringTypeAdapter == null) {
              this.stringTypeAdapter = stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            name = stringTypeAdapter.read(jsonReader);
            continue;
          }
          case "qty_checkin": {
            TypeAdapter<Integer> integerTypeAdapter = this.integerTypeAdapter;
            if (integerTypeAdapter == null) {
              this.integerTypeAdapter = integerTypeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            numberOfCheckins = integerTypeAdapter.read(jsonReader);
            continue;
          }
          case "qty_pending": {
            TypeAdapter<Integer> integerTypeAdapter = this.integerTypeAdapter;
            if (integerTypeAdapter == null) {
              this.integerTypeAdapter = integerTypeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            numberOfPendingSales = integerTypeAdapter.read(jsonReader);
            continue;
          }
          case "qty_sold": {
            TypeAdapter<Integer> integerTypeAdapter = this.integerTypeAdapter;
            if (integerTypeAdapter == null) {
              this.integerTypeAdapter = integerTypeAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            numberOfSold = integerTypeAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys have their values skipped, nested objects included, so extra fields do
          // not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"ticket_type_id":7,"qty_sold":3,"name":"A"} gives id 7, sold 3, pending 0,
      // check-ins 0 and name A; dropping name while defaultName is null ends in the "Null name"
      // exception.
      return new AutoValue_TicketTypeModel(
          numberOfSold,
          numberOfPendingSales,
          numberOfCheckins,
          id,
          name);
    }
  }

}
