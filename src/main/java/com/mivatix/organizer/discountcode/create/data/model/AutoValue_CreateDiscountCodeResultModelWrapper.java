/*
 * Converts a wrapper holding one discount-code model and an integer status to and from a JSON
 * object with keys "discount_code" and "status". Each field's adapter is looked up from the Gson
 * instance through MiscHelpers.getTypeAdapter on first use, then cached in a volatile field that
 * write and read share. Reading starts from the public discountCode field, so a model stored there
 * before parsing becomes the result whenever the key is absent or JSON null.
 */
package com.mivatix.organizer.discountcode.create.data.model;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CreateDiscountCodeResultModelWrapper extends $AutoValue_CreateDiscountCodeResultModelWrapper {
  public AutoValue_CreateDiscountCodeResultModelWrapper(
      CreateDiscountCodeResultModel discountCode,
      int status) {
    super(discountCode, status);
  }

  /** Generated. */
  public static final class GsonTypeAdapter extends TypeAdapter<CreateDiscountCodeResultModelWrapper> {

    public final Gson gson;
    public volatile TypeAdapter discountCodeAdapter;
    public volatile TypeAdapter statusAdapter;

    /**
     * Default for read when "discount_code" is missing or JSON null; the same instance is handed
     * to every such result, not a fresh one per read.
     */
    public CreateDiscountCodeResultModel discountCode = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, CreateDiscountCodeResultModelWrapper value) throws IOException {
      CreateDiscountCodeResultModelWrapper object = (CreateDiscountCodeResultModelWrapper) value;
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("discount_code");
      // Fields are read straight from the base class, so only instances of
      // $AutoValue_CreateDiscountCodeResultModelWrapper or its subclasses can be written; any
      // other implementation of the abstract type fails here with ClassCastException.
      $AutoValue_CreateDiscountCodeResultModelWrapper fields = ($AutoValue_CreateDiscountCodeResultModelWrapper) object;
      if (fields.discountCode == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter discountCodeAdapter = this.discountCodeAdapter;
        if (discountCodeAdapter == null) {
          this.discountCodeAdapter = discountCodeAdapter = MiscHelpers.getTypeAdapter(gson, CreateDiscountCodeResultModel.class);
        }
        discountCodeAdapter.write(jsonWriter, fields.discountCode);
      }
      jsonWriter.name("status");
      TypeAdapter statusAdapter = this.statusAdapter;
      if (statusAdapter == null) {
        this.statusAdapter = statusAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
      }
      // status is a primitive int, so it is boxed and always written, 0 included, while
      // discount_code alone can come out as JSON null.
      statusAdapter.write(jsonWriter, fields.status);
      jsonWriter.endObject();
    }

    @Override
    public CreateDiscountCodeResultModelWrapper read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      CreateDiscountCodeResultModel discountCodeReadValue = this.discountCode;
      // An object without a "status" key reads back with status 0.
      int statusReadValue = 0;
      while (jsonReader.hasNext()) {
        String jsonKeyName = jsonReader.nextName();
        // A JSON null under any key is consumed and ignored, so it keeps the default instead of
        // clearing it, and the Integer cast in the status case is not handed a null that would
        // fail on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Unknown keys are skipped; if a key repeats, each occurrence overwrites the previous
        // value and the last one wins.
        switch (jsonKeyName) {
          case "discount_code": {
            TypeAdapter discountCodeAdapter = this.discountCodeAdapter;
            if (discountCodeAdapter == null) {
              this.discountCodeAdapter = discountCodeAdapter = MiscHelpers.getTypeAdapter(gson, CreateDiscountCodeResultModel.class);
            }
            discountCodeReadValue = (CreateDiscountCodeResultModel) discountCodeAdapter.read(jsonReader);
            break;
          }
          case "status": {
            TypeAdapter statusAdapter = this.statusAdapter;
            if (statusAdapter == null) {
              this.statusAdapter = statusAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            statusReadValue = (Integer) statusAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CreateDiscountCodeResultModelWrapper(discountCodeReadValue, statusReadValue);
    }

  }

}
