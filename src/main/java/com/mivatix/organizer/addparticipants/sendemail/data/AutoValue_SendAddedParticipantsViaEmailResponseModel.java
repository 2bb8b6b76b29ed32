/*
 * Pairs the concrete response model with its Gson adapter, which reads a JSON object such as
 * {"status":1} into an instance and writes it back as the same one-field object. Both read and
 * write fetch the Integer adapter from the shared Gson on first use and cache it in a volatile
 * field. Concurrent callers may each look it up once, and later calls reuse the cached adapter.
 */
package com.mivatix.organizer.addparticipants.sendemail.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_SendAddedParticipantsViaEmailResponseModel extends $AutoValue_SendAddedParticipantsViaEmailResponseModel {

  public AutoValue_SendAddedParticipantsViaEmailResponseModel(
      final int status) {
    super(status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SendAddedParticipantsViaEmailResponseModel> {

    public volatile TypeAdapter integerAdapter;

    public final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public final SendAddedParticipantsViaEmailResponseModel read(JsonReader reader) throws IOException {
      // A JSON null at the top level yields a null model, not an instance.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Stays 0 when status is absent or null, so both {} and {"status":null} read as status 0.
      int status = 0;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values are consumed and skipped before the key is matched, so they never reach the
        // Integer adapter.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            TypeAdapter integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
              this.integerAdapter = (TypeAdapter)integerAdapter;
            }
            status = ((Integer) integerAdapter.read(reader));
            break;
          }
          default: {
            // Unknown keys are skipped, so extra fields from the server do not break parsing.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_SendAddedParticipantsViaEmailResponseModel(
          status);
    }

    @Override
    public final void write(JsonWriter writer, SendAddedParticipantsViaEmailResponseModel object) throws IOException {
      // A null model is written as JSON null instead of an object.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("status");
      TypeAdapter integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
        this.integerAdapter = (TypeAdapter)integerAdapter;
      }
      // getStatus is boxed to Integer to match the cached adapter.
      integerAdapter.write(writer, object.getStatus());
      writer.endObject();
    }


  }

}
