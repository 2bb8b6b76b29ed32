/*
 * Concrete response model plus a Gson TypeAdapter that reads and writes it as a JSON object with a
 * single "status" key. Both directions share one Integer adapter, which is fetched from the Gson
 * instance on first use and then cached. Reading tolerates missing, null and unknown keys and
 * falls back to status 0. The result is always a new AutoValue_SendDiscountViaEmailResponseModel.
 */
package com.mivatix.organizer.discountcode.sendemail.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_SendDiscountViaEmailResponseModel extends $AutoValue_SendDiscountViaEmailResponseModel {

  public AutoValue_SendDiscountViaEmailResponseModel(
      int status) {
    super(status);
  }

  /**
   * The Gson instance is held so the Integer adapter can be resolved lazily instead of in the
   * constructor.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SendDiscountViaEmailResponseModel> {

    public final Gson gson;
    /**
     * The field is volatile so a cached adapter is visible across threads; at worst, two threads
     * each fetch it once.
     */
    public volatile TypeAdapter<Integer> integerAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public final void write(JsonWriter jsonWriter, SendDiscountViaEmailResponseModel object) throws IOException {
      // A null model is written as JSON null rather than an empty object, so read can turn it back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("status");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = MiscHelpers.getTypeAdapter(this.gson, Integer.class);
      }
      integerAdapter.write(jsonWriter, (($AutoValue_SendDiscountViaEmailResponseModel) object).status);
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SendDiscountViaEmailResponseModel read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays 0 when "status" is absent or null, so {} and {"status":null} both read as status 0.
      int status = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped for every key, so the Integer adapter is never
        // asked to read a JSON null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = MiscHelpers.getTypeAdapter(this.gson, Integer.class);
            }
            status = integerAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, including nested objects, so extra server fields do
            // not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SendDiscountViaEmailResponseModel(
          status);
    }
  }

}
