/*
 * Serializes a discount-code upload value to a JSON object and parses it back, renaming fields on
 * the way: discountType goes out as "type", ticketTypes as "apply_to" and availableQuantity as
 * "available_qty", while code and value keep their names. The three string fields share one cached
 * String adapter, ticketTypes goes through an adapter for Object and the quantity through one for
 * Integer, each fetched via MiscHelpers.getTypeAdapter on first use. Reading seeds every field
 * from the adapter's public default fields, overwrites those present in the JSON with non-null
 * values, and builds a new AutoValue_CreateDiscountCodeUploadModel.
 */
package com.mivatix.organizer.discountcode.create.data.model;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;

public final class AutoValue_CreateDiscountCodeUploadModel extends $AutoValue_CreateDiscountCodeUploadModel {
  public AutoValue_CreateDiscountCodeUploadModel(
      String code,
      String discountType,
      String value,
      Object ticketTypes,
      int availableQuantity) {
    super(code, discountType, value, ticketTypes, availableQuantity);
  }

  /** The same "type" field that type() returns. */
  @Override
  public final String discountType() {
    return discountType;
  }

  /** Generated. */
  public static final class GsonTypeAdapter extends TypeAdapter<CreateDiscountCodeUploadModel> {

    public final Gson gson;
    /**
     * Filled on first use and then reused for code, type and value in both directions; volatile so
     * an adapter stored by one thread is seen by others.
     */
    public volatile TypeAdapter stringAdapter;
    public volatile TypeAdapter objectAdapter;
    public volatile TypeAdapter integerAdapter;

    /**
     * Read defaults, public so a caller can change them before parsing. Left unchanged,
     * {"code":"X"} reads back with type and value null, ticketTypes an empty list and
     * availableQuantity 0.
     */
    public String code = null;
    public String type = null;
    public String value = null;
    public Object applyTo = Collections.emptyList();
    public int availableQuantity = 0;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, CreateDiscountCodeUploadModel value) throws IOException {
      CreateDiscountCodeUploadModel object = (CreateDiscountCodeUploadModel) value;
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("code");
      // Fields are read directly from $$AutoValue_CreateDiscountCodeUploadModel, so writing any
      // other implementation of the abstract type throws ClassCastException.
      $$AutoValue_CreateDiscountCodeUploadModel fields = ($$AutoValue_CreateDiscountCodeUploadModel) object;
      if (fields.code == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, fields.code);
      }
      jsonWriter.name("type");
      // The Java field discountType is written under the JSON key "type", which is the key the
      // "type" case in read maps back to it.
      if (fields.discountType == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, fields.discountType);
      }
      jsonWriter.name("value");
      if (fields.value == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
        }
        stringAdapter.write(jsonWriter, fields.value);
      }
      jsonWriter.name("apply_to");
      // ticketTypes is typed Object and passes through the Object adapter; a null value is written
      // as JSON null under "apply_to".
      if (fields.ticketTypes == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter objectAdapter = this.objectAdapter;
        if (objectAdapter == null) {
          this.objectAdapter = objectAdapter = MiscHelpers.getTypeAdapter(gson, Object.class);
        }
        objectAdapter.write(jsonWriter, fields.ticketTypes);
      }
      jsonWriter.name("available_qty");
      TypeAdapter integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
      }
      // The int quantity is boxed and always written, so -1 or 0 is sent as that number rather
      // than left out.
      integerAdapter.write(jsonWriter, fields.availableQuantity);
      jsonWriter.endObject();
    }

    @Override
    public CreateDiscountCodeUploadModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String codeReadValue = this.code;
      String typeReadValue = this.type;
      String valueReadValue = this.value;
      // The default comes from Collections.emptyList, a shared immutable list, and is returned as
      // is when "apply_to" is absent or JSON null.
      Object applyToReadValue = this.applyTo;
      int availableQtyReadValue = this.availableQuantity;
      while (jsonReader.hasNext()) {
        String jsonKeyName = jsonReader.nextName();
        // JSON null under any key is consumed and skipped, leaving that field at its default,
        // which also keeps null away from the Integer unboxing in the "available_qty" case.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonKeyName) {
          case "code": {
            TypeAdapter stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            codeReadValue = (String) stringAdapter.read(jsonReader);
            break;
          }
          case "type": {
            TypeAdapter stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            typeReadValue = (String) stringAdapter.read(jsonReader);
            break;
          }
          case "value": {
            TypeAdapter stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            valueReadValue = (String) stringAdapter.read(jsonReader);
            break;
          }
          case "apply_to": {
            TypeAdapter objectAdapter = this.objectAdapter;
            if (objectAdapter == null) {
              this.objectAdapter = objectAdapter = MiscHelpers.getTypeAdapter(gson, Object.class);
            }
            // No cast is applied: whatever object the Object adapter produces is stored as
            // ticketTypes.
            applyToReadValue = objectAdapter.read(jsonReader);
            break;
          }
          case "available_qty": {
            TypeAdapter integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            // Unboxed from Integer; when "available_qty" appears more than once, the last value
            // wins.
            availableQtyReadValue = (Integer) integerAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CreateDiscountCodeUploadModel(codeReadValue, typeReadValue, valueReadValue, applyToReadValue, availableQtyReadValue);
    }

  }

}
