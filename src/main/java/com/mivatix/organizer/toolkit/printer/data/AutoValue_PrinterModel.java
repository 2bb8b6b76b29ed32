/*
 * Concrete PrinterModel class, plus a Gson TypeAdapter that turns PrinterModel objects into JSON
 * objects and back. write() emits identifier, name, isDefault and port in that order. read()
 * starts from the adapter's default values, overwrites them with matching JSON properties, skips
 * nulls and unknown names, and builds a new AutoValue_PrinterModel, whose constructor enforces
 * non-null strings. The String and Boolean adapters are fetched from Gson on first use and cached
 * in the adapter.
 */
package com.mivatix.organizer.toolkit.printer.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds nothing to its parent. It exists so the parent's Builder and the Gson adapter have a
 * concrete class to create.
 */
public final class AutoValue_PrinterModel extends $AutoValue_PrinterModel {

  public AutoValue_PrinterModel(
      String identifier,
      String name,
      boolean isDefault,
      String port) {
    super(identifier, name, isDefault, port);
  }

  /**
   * Only PrinterModel objects that are $AutoValue_PrinterModel instances can be written, because
   * port is read through a cast.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PrinterModel> {

    public final Gson gson;
    /**
     * These are filled lazily by MiscHelpers.getTypeAdapter. Two threads racing here may both
     * fetch an adapter, and the later write simply replaces the earlier one.
     */
    public volatile TypeAdapter<String> stringAdapter;
    public volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * A property that is absent from the JSON or is null keeps these values. Since identifier,
     * name and port default to null, they must be present in the input.
     */
    public String defaultIdentifier = null;
    public String defaultName = null;
    public boolean defaultIsDefault = false;
    public String defaultPort = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null model is written as JSON null. Otherwise the four properties are written in a fixed
     * order.
     */
    @Override
    @SuppressWarnings("unchecked") // Unavoidable (to certain extent) when using TypeAdapter
    public final void write(JsonWriter jsonWriter, PrinterModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("identifier");
      // This null branch is kept for each string, although the constructor already rejects null
      // identifiers.
      if (object.getIdentifier() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> _newAdapter = stringAdapter;
        if (_newAdapter == null) {
          _newAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        _newAdapter.write(jsonWriter, object.getIdentifier());
      }
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> _newAdapter = stringAdapter;
        if (_newAdapter == null) {
          _newAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        _newAdapter.write(jsonWriter, object.getName());
      }
      jsonWriter.name("isDefault");
      // isDefault is autoboxed into a Boolean and always written, never as null.
      TypeAdapter<Boolean> _newAdapterboolean = booleanAdapter;
      if (_newAdapterboolean == null) {
        _newAdapterboolean = booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
      }
      _newAdapterboolean.write(jsonWriter, object.isDefault());
      jsonWriter.name("port");
      // Port has no getter on PrinterModel, so it is read from the generated field through a cast.
      if ((($AutoValue_PrinterModel) object).port == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> _newAdapter = stringAdapter;
        if (_newAdapter == null) {
          _newAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        _newAdapter.write(jsonWriter, (($AutoValue_PrinterModel) object).port);
      }
      jsonWriter.endObject();
    }

    /**
     * This mirrors write(): a JSON null returns a null model, and otherwise the properties are
     * read in any order.
     */
    @Override
    @SuppressWarnings("unchecked") // Unavoidable (to certain extent) when using TypeAdapter
    public final PrinterModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String identifier = defaultIdentifier;
      String name = defaultName;
      boolean isDefault = defaultIsDefault;
      String port = defaultPort;
      while (jsonReader.hasNext()) {
        String _jsonName = jsonReader.nextName();
        // A property whose value is null is consumed and skipped, so the default stays in place.
        // For example, "port": null gives the same result as a missing port.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_jsonName) {
          case "identifier": {
            TypeAdapter<String> _newAdapter = stringAdapter;
            if (_newAdapter == null) {
              _newAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            identifier = _newAdapter.read(jsonReader);
            continue;
          }
          case "name": {
            TypeAdapter<String> _newAdapter = stringAdapter;
            if (_newAdapter == null) {
              _newAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            name = _newAdapter.read(jsonReader);
            continue;
          }
          case "isDefault": {
            TypeAdapter<Boolean> _newAdapterboolean = booleanAdapter;
            if (_newAdapterboolean == null) {
              _newAdapterboolean = booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
            }
            // The Boolean is unboxed into the primitive. Null values never reach this point
            // because of the check above.
            isDefault = _newAdapterboolean.read(jsonReader);
            continue;
          }
          case "port": {
            TypeAdapter<String> _newAdapter = stringAdapter;
            if (_newAdapter == null) {
              _newAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            port = _newAdapter.read(jsonReader);
            continue;
          }
          // Unknown properties are skipped whole, so extra fields in the JSON do not break
          // reading.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor rejects null strings. For example, input of {"identifier":"p1","name":"A"}
      // leaves port at its null default and throws "Null port".
      return new AutoValue_PrinterModel(identifier, name, isDefault, port);
    }

  }

}
