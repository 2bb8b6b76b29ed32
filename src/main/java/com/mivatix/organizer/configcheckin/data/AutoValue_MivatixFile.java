/*
 * Defines the concrete MivatixFile value type and a Gson TypeAdapter that turns it into a JSON
 * object with the keys title, description, eventId, appOrganizer, mimeType and version, and back
 * again. The constructor passes all six values unchanged to $AutoValue_MivatixFile. write() and
 * read() share four volatile adapter fields, which start null and are filled on first use from the
 * shared Gson through MiscHelpers.getTypeAdapter. read() collects values into locals seeded from
 * the default fields and builds the value only after the closing brace is consumed.
 */
package com.mivatix.organizer.configcheckin.data;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter for MivatixFile; writes every field as a JSON key, including nulls, and reads
 * keys in any order.
 */
public final class AutoValue_MivatixFile extends $AutoValue_MivatixFile {

  /**
   * Takes the six field values in the same order as the superclass constructor; read() is the
   * caller in this file.
   */
  public AutoValue_MivatixFile(
      String title,
      String description,
      long eventId,
      boolean appOrganizer,
      String mimeType,
      int version) {
    super(title, description, eventId, appOrganizer, mimeType, version);
  }
  public static final class GsonTypeAdapter extends TypeAdapter<MivatixFile> {

    /**
     * Supplies the String, Long, Boolean and Integer adapters; it is set once in the constructor.
     */
    public final Gson gson;
    /**
     * A single cached String adapter serves title, description and mimeType in both directions.
     * Being volatile, a value cached by one thread is seen by others; two threads racing only
     * fetch the same adapter twice.
     */
    public volatile TypeAdapter<String> stringAdapter;
    public volatile TypeAdapter<Long> longAdapter;
    public volatile TypeAdapter<Boolean> booleanAdapter;
    public volatile TypeAdapter<Integer> integerAdapter;
    /**
     * Starting values for the string fields in read(). An absent key, or one holding JSON null,
     * leaves the default in place. These fields are public and mutable, so a change affects every
     * later read on this adapter.
     */
    public String defaultTitle = null;
    public String defaultDescription = null;
    public String defaultMimeType = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void write(JsonWriter jsonWriter, MivatixFile object) throws IOException {
      // A null MivatixFile is written as JSON null, which read() turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are always written in this fixed order, whatever order read() accepted them in.
      jsonWriter.beginObject();
      jsonWriter.name("title");
      // A null title still writes its key with an explicit JSON null value rather than omitting
      // the key.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local; when it is unset, the adapter is fetched
        // from Gson and stored for later calls.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("eventId");
      // eventId is a primitive long, so unlike the strings it needs no null branch and is boxed
      // for the Long adapter.
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
        this.longAdapter = longAdapter;
      }
      // No name() call precedes the boolean write; the key appOrganizer is handed to
      // StaticHelpers.writeNamed together with the eventId value and its adapter.
      StaticHelpers.writeNamed(object.eventId(), longAdapter, jsonWriter, "appOrganizer");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.appOrganizer());
      jsonWriter.name("mimeType");
      if (object.mimeType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.mimeType());
      }
      jsonWriter.name("version");
      // version is a primitive int and is always written; a default-built value writes 0.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(jsonWriter, object.version());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final MivatixFile read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and gives a null MivatixFile, mirroring write().
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String tempTitle = defaultTitle;
      String tempDescription = defaultDescription;
      String tempMimeType = defaultMimeType;
      // Primitives start at zero values, so {"title":"a"} reads as eventId 0, appOrganizer false
      // and version 0.
      long tempEventId = 0L;
      boolean tempAppOrganizer = false;
      int tempVersion = 0;
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // A key holding JSON null is consumed and skipped, so its field keeps the default or any
        // earlier value. For example, {"eventId":null} leaves eventId at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (nextName) {
          case "title": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = stringAdapter;
            }
            tempTitle = stringAdapter.read(jsonReader);
            break;
          }
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = stringAdapter;
            }
            tempDescription = stringAdapter.read(jsonReader);
            break;
          }
          case "eventId": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.longAdapter = longAdapter;
            }
            tempEventId = longAdapter.read(jsonReader);
            break;
          }
          case "appOrganizer": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            tempAppOrganizer = booleanAdapter.read(jsonReader);
            break;
          }
          case "mimeType": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = stringAdapter;
            }
            tempMimeType = stringAdapter.read(jsonReader);
            break;
          }
          case "version": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
              this.integerAdapter = integerAdapter;
            }
            tempVersion = integerAdapter.read(jsonReader);
            break;
          }
          // An unknown key's value is skipped whole, nested objects and arrays included, so extra
          // keys do not break reading.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // The value is built only after endObject has consumed the closing brace. String fields may
      // still be null here when the default is null and the key was missing.
      return new AutoValue_MivatixFile(
          tempTitle,
          tempDescription,
          tempEventId,
          tempAppOrganizer,
          tempMimeType,
          tempVersion);
    }
  }
}
