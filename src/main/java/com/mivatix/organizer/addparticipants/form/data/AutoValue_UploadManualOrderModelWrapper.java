/*
 * Concrete participants-wrapper class plus a Gson TypeAdapter that maps it to a JSON object
 * holding one participants array. The list is written and read by the adapter the supplied Gson
 * returns for List of UploadManualOrderModel, so each element goes through whatever adapter that
 * Gson has for the participant type. Reading keeps an empty list when the key is missing or null,
 * so the constructor's non-null check is met.
 */
package com.mivatix.organizer.addparticipants.form.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AutoValue_UploadManualOrderModelWrapper extends $AutoValue_UploadManualOrderModelWrapper {

  public AutoValue_UploadManualOrderModelWrapper(
      List<UploadManualOrderModel> participants) {
    super(participants);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UploadManualOrderModelWrapper> {

    public final Gson gson;
    /**
     * Raw type; it is obtained for a List of UploadManualOrderModel and used for the whole list.
     */
    public volatile TypeAdapter participantsAdapter;
    /**
     * Collections.emptyList is immutable, so callers cannot add to the list of a wrapper read from
     * JSON that had no participants.
     */
    public final List<UploadManualOrderModel> defaultParticipants = Collections.<UploadManualOrderModel>emptyList();

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadManualOrderModelWrapper object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("participants");
      $AutoValue_UploadManualOrderModelWrapper wrapper = ($AutoValue_UploadManualOrderModelWrapper) object;
      if (wrapper.participants == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter participantsAdapter = this.participantsAdapter;
        if (participantsAdapter == null) {
          // getParameterized builds the List of UploadManualOrderModel type, so Gson returns a
          // list adapter whose elements use the participant adapter. The adapter is looked up once
          // and cached.
          this.participantsAdapter = participantsAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, UploadManualOrderModel.class));
        }
        participantsAdapter.write(jsonWriter, wrapper.participants);
      } 
      jsonWriter.endObject();
    }

    @Override
    public UploadManualOrderModelWrapper read(JsonReader jsonReader) throws IOException {
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Starts as the empty default, so input like {} or {"participants":null} yields an empty
      // wrapper instead of a NullPointerException.
      List<UploadManualOrderModel> participants = defaultParticipants;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "participants":
            TypeAdapter participantsAdapter = this.participantsAdapter;
            if (participantsAdapter == null) {
              this.participantsAdapter = participantsAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, UploadManualOrderModel.class));
            }
            // Unchecked cast of what the list adapter returns.
            participants = (List<UploadManualOrderModel>) participantsAdapter.read(jsonReader);
            break;
          default:
            // Other keys are skipped along with their whole value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UploadManualOrderModelWrapper(participants);
    }
  }
}
