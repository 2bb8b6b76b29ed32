/*
 * Concrete participant class plus a Gson TypeAdapter. It writes an object with keys ticket_id,
 * first_name, last_name and email, and reads the same keys back into a new instance. Reading
 * ignores unknown keys and null values, so absent fields fall back to defaults before the
 * constructor runs. The Long adapter, and one String adapter shared by the name and email fields,
 * are fetched from the given Gson on first use and cached in volatile fields used by both write
 * and read.
 */
package com.mivatix.organizer.addparticipants.form.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_UploadManualOrderModel extends $AutoValue_UploadManualOrderModel {

  public AutoValue_UploadManualOrderModel(
      long ticketTypeId,
      String firstName,
      String lastName,
      String email) {
    super(ticketTypeId, firstName, lastName, email);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UploadManualOrderModel> {

    public final Gson gson;
    public volatile TypeAdapter<Long> ticketIdAdapter;
    /**
     * One cached String adapter serves first_name, last_name and email in both directions.
     */
    public volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadManualOrderModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ticket_id");
      // Each lazy lookup copies the volatile field to a local once; if two threads race, both
      // fetch from gson and the later assignment wins.
      TypeAdapter<Long> ticketIdAdapter = this.ticketIdAdapter;
      if (ticketIdAdapter == null) {
        this.ticketIdAdapter = ticketIdAdapter = gson.getAdapter(TypeToken.get(Long.class));
      }
      $AutoValue_UploadManualOrderModel model = ($AutoValue_UploadManualOrderModel) object;
      // The primitive long is boxed to Long for the adapter, and there is no null branch because a
      // long cannot be null.
      ticketIdAdapter.write(jsonWriter, model.ticketTypeId);
      jsonWriter.name("first_name");
      if (model.firstName == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(TypeToken.get(String.class));
        }
        stringAdapter.write(jsonWriter, model.firstName);
      } 
      jsonWriter.name("last_name");
      if (model.lastName == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(TypeToken.get(String.class));
        }
        stringAdapter.write(jsonWriter, model.lastName);
      } 
      jsonWriter.name("email");
      if (model.email == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(TypeToken.get(String.class));
        }
        stringAdapter.write(jsonWriter, model.email);
      } 
      jsonWriter.endObject();
    }

    @Override
    public UploadManualOrderModel read(JsonReader jsonReader) throws IOException {
      JsonToken peek = jsonReader.peek();
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Defaults apply when a key is absent or null: ticketTypeId is 0 and the strings stay null.
      // A null string makes the constructor throw NullPointerException, so first_name, last_name
      // and email must all appear with values.
      long ticketTypeId = 0;
      String firstName = null;
      String lastName = null;
      String email = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Consumes a JSON null and moves on, leaving the field at its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "ticket_id":
            TypeAdapter<Long> ticketIdAdapter = this.ticketIdAdapter;
            if (ticketIdAdapter == null) {
              this.ticketIdAdapter = ticketIdAdapter = gson.getAdapter(TypeToken.get(Long.class));
            }
            // Unboxing cannot meet null here because null tokens were consumed above.
            ticketTypeId = ticketIdAdapter.read(jsonReader);
            break;
          case "first_name":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(TypeToken.get(String.class));
            }
            firstName = stringAdapter1.read(jsonReader);
            break;
          case "last_name":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(TypeToken.get(String.class));
            }
            lastName = stringAdapter.read(jsonReader);
            break;
          case "email":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              this.stringAdapter = stringAdapter2 = gson.getAdapter(TypeToken.get(String.class));
            }
            email = stringAdapter2.read(jsonReader);
            break;
          default:
            // Unknown keys are skipped along with their whole value, including nested objects or
            // arrays, so extra fields do not break parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UploadManualOrderModel(ticketTypeId, firstName, lastName, email);
    }
  }
}
