/*
 * Gson serialization for the version model. write emits an object with the keys version_immediate
 * and version_flexible, and read rebuilds an instance from such an object. Both directions share
 * one String adapter, fetched lazily through MiscHelpers.getTypeAdapter and kept in a volatile
 * field, so later calls normally skip the lookup.
 */
package com.mivatix.organizer.inappupdate.data.model;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete type that read returns; it only passes both strings to the parent constructor.
 */
public final class AutoValue_InAppUpdateFirebaseDataModel extends $AutoValue_InAppUpdateFirebaseDataModel {

  public AutoValue_InAppUpdateFirebaseDataModel(
      String versionImmediate,
      String versionFlexible) {
    super(versionImmediate, versionFlexible);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<InAppUpdateFirebaseDataModel> {

    public final Gson gson;
    /**
     * Null until the first non-null string is written or read; two threads racing here may both
     * look it up, and the last store wins.
     */
    public volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public final void write(JsonWriter jsonWriter, InAppUpdateFirebaseDataModel object) throws IOException {
      // A null model is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("version_immediate");
      // A null field is written as an explicit null value, so both keys always appear in the
      // output.
      if (object.getVersionImmediate() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter$ = stringAdapter;
        if (stringAdapter$ == null) {
          stringAdapter = stringAdapter$ = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter$.write(jsonWriter, object.getVersionImmediate());
      }
      jsonWriter.name("version_flexible");
      if (object.getVersionFlexible() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter$ = stringAdapter;
        if (stringAdapter$ == null) {
          stringAdapter = stringAdapter$ = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter$.write(jsonWriter, object.getVersionFlexible());
      }
      jsonWriter.endObject();
    }

    @Override
    public final InAppUpdateFirebaseDataModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String versionImmediate = null;
      String versionFlexible = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, which leaves that field null, the same
        // as a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "version_immediate": {
            TypeAdapter<String> stringAdapter$ = stringAdapter;
            if (stringAdapter$ == null) {
              stringAdapter = stringAdapter$ = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            versionImmediate = stringAdapter$.read(jsonReader);
            break;
          }
          case "version_flexible": {
            TypeAdapter<String> stringAdapter$ = stringAdapter;
            if (stringAdapter$ == null) {
              stringAdapter = stringAdapter$ = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            versionFlexible = stringAdapter$.read(jsonReader);
            break;
          }
          // Unknown keys have their values skipped, so extra fields in the input don't break
          // parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_InAppUpdateFirebaseDataModel(versionImmediate, versionFlexible);
    }
  }

}
