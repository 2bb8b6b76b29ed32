/*
 * Converts MultipleCheckInInstanceModel to and from a JSON object with the keys "id", "name" and
 * "filter", where "filter" holds the list returned by getFilters. The nested GsonTypeAdapter
 * fetches each property's adapter the first time it is needed and caches it in a volatile field,
 * so two threads using it for the first time at once at worst look an adapter up twice. Reading
 * starts from default values, replaces them with each recognised non-null key, and builds an
 * AutoValue_MultipleCheckInInstanceModel.
 */
package com.mivatix.organizer.eventstats.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;

public abstract class $AutoValue_MultipleCheckInInstanceModel extends $$AutoValue_MultipleCheckInInstanceModel {

  public $AutoValue_MultipleCheckInInstanceModel(
      long id,
      String name,
      java.util.List<Long> filters) {
    super(id, name, filters);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MultipleCheckInInstanceModel> {

    public final Gson gson;
    public volatile TypeAdapter<Long> idAdapter;
    public volatile TypeAdapter<String> nameAdapter;
    public volatile TypeAdapter<java.util.List<Long>> filterAdapter;
    /**
     * These are the values read uses when the JSON leaves out "name" or "filter" or gives null for
     * it. filter starts as the immutable Collections.emptyList(), so such a read yields a list
     * that cannot be added to.
     */
    public String name = null;
    public java.util.List<Long> filter = Collections.emptyList();

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MultipleCheckInInstanceModel object) throws IOException {
      // A null model becomes a JSON null rather than an empty object, and read turns that back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      TypeAdapter<Long> idAdapter = this.idAdapter;
      if (idAdapter == null) {
        idAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
        this.idAdapter = idAdapter;
      }
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("name");
      // id is a primitive and is written every time. name and filter are written as explicit JSON
      // nulls when absent, so their keys are still present.
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> nameAdapter = this.nameAdapter;
        if (nameAdapter == null) {
          nameAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.nameAdapter = nameAdapter;
        }
        nameAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("filter");
      if (object.getFilters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.util.List<Long>> filterAdapter = this.filterAdapter;
        if (filterAdapter == null) {
          // TypeToken.getParameterized returns an untyped token, so the raw cast is needed to use
          // the result as a List<Long> adapter.
          filterAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Long.class));
          this.filterAdapter = filterAdapter;
        }
        filterAdapter.write(jsonWriter, object.getFilters());
      }
      jsonWriter.endObject();
    }

    @Override
    public MultipleCheckInInstanceModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = 0L;
      String name = this.name;
      java.util.List<Long> filter = this.filter;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the default stays: {"id":7,"filter":null} reads
        // as id 7, name null and an empty filter list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<Long> idAdapter = this.idAdapter;
            if (idAdapter == null) {
              idAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.idAdapter = idAdapter;
            }
            id = idAdapter.read(jsonReader);
            break;
          }
          case "name": {
            TypeAdapter<String> nameAdapter = this.nameAdapter;
            if (nameAdapter == null) {
              nameAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.nameAdapter = nameAdapter;
            }
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "filter": {
            TypeAdapter<java.util.List<Long>> filterAdapter = this.filterAdapter;
            if (filterAdapter == null) {
              filterAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(java.util.List.class, Long.class));
              this.filterAdapter = filterAdapter;
            }
            filter = filterAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, nested objects included, so extra fields
          // do not break parsing.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_MultipleCheckInInstanceModel(id, name, filter);
    }
  }

}
