/*
 * Adds a Gson TypeAdapter that maps the JSON key custom_form to the model's entry list. Reading
 * skips unknown keys and null values, and falls back to an empty list when custom_form is missing
 * or null. It then builds the concrete AutoValue_ParticipantFormModel. Writing emits one object
 * with the custom_form key. The list adapter is fetched from Gson on first use and cached in a
 * volatile field shared by read and write.
 */
package com.mivatix.organizer.participantform.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public abstract class $AutoValue_ParticipantFormModel extends $$AutoValue_ParticipantFormModel {

  public $AutoValue_ParticipantFormModel(
      List<ParticipantFormValuesModel> participantFormValuesModels) {
    super(participantFormValuesModels);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ParticipantFormModel> {
    public final Gson gson;
    /**
     * Set lazily; two threads may each fetch it, and the later write wins. Both values are
     * adapters for the same list type.
     */
    public volatile TypeAdapter<List<ParticipantFormValuesModel>> participantFormValuesAdapter;
    /**
     * Collections.emptyList is immutable, so a model read without custom_form throws
     * UnsupportedOperationException if something adds to its list.
     */
    public final List<ParticipantFormValuesModel> defaultList = Collections.emptyList();

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final ParticipantFormModel read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives a null model, not an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts as the empty default and is replaced only by a present, non-null custom_form.
      List<ParticipantFormValuesModel> defaultList = this.defaultList;
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null value leaves the default in place. For example, {"custom_form": null} reads as an
        // empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "custom_form": {
            TypeAdapter<List<ParticipantFormValuesModel>> adapter = participantFormValuesAdapter;
            if (adapter == null) {
              this.participantFormValuesAdapter = adapter = gson.getAdapter(new TypeToken<List<ParticipantFormValuesModel>>() {});
            }
            // If custom_form appears twice, the later value wins.
            defaultList = adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields in the JSON do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ParticipantFormModel(defaultList);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, ParticipantFormModel source) throws IOException {
      if (source == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("custom_form");
      List<ParticipantFormValuesModel> models = source.getParticipantFormValuesModels();
      // Models from other implementations may return null, which is written as a JSON null under
      // custom_form.
      if (models == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<ParticipantFormValuesModel>> adapter = participantFormValuesAdapter;
        if (adapter == null) {
          this.participantFormValuesAdapter = adapter = gson.getAdapter(new TypeToken<List<ParticipantFormValuesModel>>() {});
        }
        adapter.write(jsonWriter, models);
      }
      jsonWriter.endObject();
    }
  }
}
