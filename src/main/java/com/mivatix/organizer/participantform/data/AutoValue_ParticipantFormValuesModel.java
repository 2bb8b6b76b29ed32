/*
 * Concrete form entry plus a Gson TypeAdapter that maps JSON keys label, id and participant_value
 * to the entry. Reading starts from the adapter's label and participantValue fields, which are
 * null unless set, and from id 0. Present, non-null keys overwrite these starting values, and
 * unknown keys are skipped. The entry is then built, so JSON missing label or participant_value,
 * or giving either as null, ends in a NullPointerException unless those fields were set. Writing
 * always emits all three keys in that order. The String and Long adapters come from
 * MiscHelpers.getTypeAdapter on first use and are cached in volatile fields shared by read and
 * write.
 */
package com.mivatix.organizer.participantform.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_ParticipantFormValuesModel extends $AutoValue_ParticipantFormValuesModel {

  public AutoValue_ParticipantFormValuesModel(
      String label,
      String participantValue,
      long id) {
    super(label, participantValue, id);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ParticipantFormValuesModel> {
    public final Gson gson;
    public volatile TypeAdapter<Long> longAdapter;
    public volatile TypeAdapter<String> stringAdapter;
    /**
     * Public, mutable starting values for every read. For example, setting label to "Name" makes
     * an object without a label key read with that label.
     */
    public String label = null;
    public String participantValue = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final ParticipantFormValuesModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String label = this.label;
      String participantValue = this.participantValue;
      // id stays 0 when the key is missing or null.
      long id = 0L;
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null value is skipped, so the starting value for that field remains.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "label": {
            // label and participant_value share one cached String adapter, fetched by whichever
            // key comes first.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(this.gson, String.class);
            }
            label = stringAdapter.read(jsonReader);
            break;
          }
          case "id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = MiscHelpers.getTypeAdapter(this.gson, Long.class);
            }
            // The Long read here is unboxed into the primitive id.
            id = longAdapter.read(jsonReader);
            break;
          }
          case "participant_value": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(this.gson, String.class);
            }
            participantValue = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor throws if label or participantValue is still null at this point.
      return new AutoValue_ParticipantFormValuesModel(
          label,
          participantValue,
          id);
    }

    @Override
    public final void write(JsonWriter jsonWriter, ParticipantFormValuesModel source) throws IOException {
      if (source == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("label");
      String sourceLabel = source.getLabel();
      // Entries built by this class never have a null label, but other implementations may, and
      // that case is written as a JSON null.
      if (sourceLabel == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> String_adapter = stringAdapter;
        if (String_adapter == null) {
          this.stringAdapter = String_adapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        String_adapter.write(jsonWriter, sourceLabel);
      }
      jsonWriter.name("id");
      // The primitive id is boxed for the Long adapter, so id is never written as null.
      Long sourceId = source.getId();
      TypeAdapter<Long> Long_adapter = longAdapter;
      if (Long_adapter == null) {
        this.longAdapter = Long_adapter = MiscHelpers.getTypeAdapter(gson, Long.class);
      }
      Long_adapter.write(jsonWriter, sourceId);
      jsonWriter.name("participant_value");
      String sourceParticipantValue = source.getParticipantValue();
      if (sourceParticipantValue == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> String_adapter = stringAdapter;
        if (String_adapter == null) {
          this.stringAdapter = String_adapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        String_adapter.write(jsonWriter, sourceParticipantValue);
      }
      jsonWriter.endObject();
    }
  }
}
