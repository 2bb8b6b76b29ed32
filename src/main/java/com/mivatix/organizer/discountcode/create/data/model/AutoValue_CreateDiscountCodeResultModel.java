/*
 * Concrete result-model class together with the Gson adapter that maps it to and from JSON. write
 * emits the nine properties under the wire names discount_code_id, event_id, code, label, type,
 * value, apply_to, available_qty and used. read accepts them in any key order, fills locals that
 * start from the adapter's defaults, and then calls the constructor. Per-type Gson adapters are
 * fetched on first use and cached in fields shared by both directions.
 */
package com.mivatix.organizer.discountcode.create.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;

public final class AutoValue_CreateDiscountCodeResultModel extends $AutoValue_CreateDiscountCodeResultModel {

  /**
   * Passes everything to the parent, so the same null checks apply to models built by read.
   */
  public AutoValue_CreateDiscountCodeResultModel(
      long id,
      long eventId,
      String code,
      String label,
      String discountType,
      String value,
      Object ticketTypes,
      Object availableQuantity,
      int used) {
    super(id, eventId, code, label, discountType, value, ticketTypes, availableQuantity, used);
  }

  /**
   * One instance can serve many reads and writes; its state is the Gson instance, the cached
   * delegate adapters and the read defaults.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CreateDiscountCodeResultModel> {

    public final Gson gson;
    /**
     * Delegate adapters filled lazily from gson.getAdapter; volatile so an adapter stored by one
     * thread is visible to others, and a race only repeats the lookup.
     */
    public volatile TypeAdapter<Object> objectAdapter;
    public volatile TypeAdapter<Integer> integerAdapter;
    public volatile TypeAdapter<String> stringAdapter;
    public volatile TypeAdapter<Long> longAdapter;
    /**
     * Starting values for properties the JSON omits or sends as null; with the null string
     * defaults, such an object makes the constructor throw NullPointerException, for example "Null
     * code".
     */
    public long defaultId = 0L;
    public long defaultEventId = 0L;
    public String defaultCode = null;
    public String defaultLabel = null;
    public String defaultDiscountType = null;
    public String defaultValue = null;
    /**
     * An absent or null apply_to or available_qty becomes an empty list rather than null, so the
     * constructor's checks pass.
     */
    public Object defaultTicketTypes = Collections.emptyList();
    public Object defaultAvailableQuantity = Collections.emptyList();

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Writes every property in a fixed order, reading fields straight from the cast object; a null
     * model is written as JSON null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CreateDiscountCodeResultModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("discount_code_id");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      $AutoValue_CreateDiscountCodeResultModel model = ($AutoValue_CreateDiscountCodeResultModel) object;

      longAdapter.write(jsonWriter, model.id);
      jsonWriter.name("event_id");
      TypeAdapter<Long> longAdapter2 = this.longAdapter;
      if (longAdapter2 == null) {
        this.longAdapter = longAdapter2 = gson.getAdapter(Long.class);
      }

      longAdapter2.write(jsonWriter, model.eventId);
      jsonWriter.name("code");
      if (model.code == null) { jsonWriter.nullValue(); } else {
      TypeAdapter<String> stringAdapter = this.stringAdapter;
      if (stringAdapter == null) {
        this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
      }

      stringAdapter.write(jsonWriter, model.code);
      }
      jsonWriter.name("label");
      if (model.label == null) { jsonWriter.nullValue(); } else {
      TypeAdapter<String> stringAdapter2 = this.stringAdapter;
      if (stringAdapter2 == null) {
        this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
      }

      stringAdapter2.write(jsonWriter, model.label);
      }
      jsonWriter.name("type");
      if (model.discountType == null) { jsonWriter.nullValue(); } else {
      TypeAdapter<String> stringAdapter3 = this.stringAdapter;
      if (stringAdapter3 == null) {
        this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
      }

      stringAdapter3.write(jsonWriter, model.discountType);
      }
      jsonWriter.name("value");
      if (model.value == null) { jsonWriter.nullValue(); } else {
      TypeAdapter<String> stringAdapter4 = this.stringAdapter;
      if (stringAdapter4 == null) {
        this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
      }

      stringAdapter4.write(jsonWriter, model.value);
      }
      // ticketTypes goes through Gson's Object adapter, which serializes by the value's runtime
      // type, so a List becomes a JSON array.
      jsonWriter.name("apply_to");
      if (model.ticketTypes == null) { jsonWriter.nullValue(); } else {
      TypeAdapter<Object> objectAdapter = this.objectAdapter;
      if (objectAdapter == null) {
        this.objectAdapter = objectAdapter = gson.getAdapter(Object.class);
      }

      objectAdapter.write(jsonWriter, model.ticketTypes);
      }
      jsonWriter.name("available_qty");
      if (model.availableQuantity == null) { jsonWriter.nullValue(); } else {
      TypeAdapter<Object> objectAdapter2 = this.objectAdapter;
      if (objectAdapter2 == null) {
        this.objectAdapter = objectAdapter2 = gson.getAdapter(Object.class);
      }

      objectAdapter2.write(jsonWriter, model.availableQuantity);
      }
      jsonWriter.name("used");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }

      integerAdapter.write(jsonWriter, model.used);
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object or a JSON null; a null token is consumed and yields null instead of a
     * model.
     */
    @Override
    @SuppressWarnings("unchecked")
    public CreateDiscountCodeResultModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = this.defaultId;
      long eventId = this.defaultEventId;
      String code = this.defaultCode;
      String label = this.defaultLabel;
      String discountType = this.defaultDiscountType;
      String value = this.defaultValue;
      Object ticketTypes = this.defaultTicketTypes;
      Object availableQuantity = this.defaultAvailableQuantity;
      // used has no configurable default and stays 0 when the key is absent or null.
      int used = 0;
      while (jsonReader.hasNext()) {
        String jsonName = jsonReader.nextName();
        // A JSON null leaves the property at its default; the token is still consumed so the
        // reader is positioned at the next name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Example:
        // {"discount_code_id":7,"event_id":3,"code":"A","label":"B","type":"T","value":"10","used":null,"extra":[1]}
        // yields id 7, eventId 3 and used 0, skips the extra array, and keeps empty lists for
        // ticketTypes and availableQuantity.
        switch (jsonName) {
          case "discount_code_id":
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }

            id = longAdapter.read(jsonReader);
            continue;
          case "event_id":
            TypeAdapter<Long> longAdapter2 = this.longAdapter;
            if (longAdapter2 == null) {
              this.longAdapter = longAdapter2 = gson.getAdapter(Long.class);
            }

            eventId = longAdapter2.read(jsonReader);
            continue;
          case "code":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }

            code = stringAdapter.read(jsonReader);
            continue;
          case "label":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
            }

            label = stringAdapter2.read(jsonReader);
            continue;
          case "type":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
            }

            discountType = stringAdapter3.read(jsonReader);
            continue;
          case "value":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
            }

            value = stringAdapter4.read(jsonReader);
            continue;
          case "apply_to":
            TypeAdapter<Object> objectAdapter = this.objectAdapter;
            if (objectAdapter == null) {
              this.objectAdapter = objectAdapter = gson.getAdapter(Object.class);
            }

            // Gson's default Object adapter returns a List for a JSON array, a Map for an object
            // and a Double for any number, so 5 arrives as 5.0.
            ticketTypes = objectAdapter.read(jsonReader);
            continue;
          case "available_qty":
            TypeAdapter<Object> objectAdapter2 = this.objectAdapter;
            if (objectAdapter2 == null) {
              this.objectAdapter = objectAdapter2 = gson.getAdapter(Object.class);
            }

            availableQuantity = objectAdapter2.read(jsonReader);
            continue;
          case "used":
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }

            used = integerAdapter.read(jsonReader);
            continue;
          // An unknown name has its whole value skipped, nested content included, so extra keys do
          // not break parsing.
          default:
            jsonReader.skipValue();
        }
      }
      // The loop has consumed every name, so the reader is at the closing brace; the constructor
      // then applies its null checks to the collected values.
      jsonReader.endObject();
      return new AutoValue_CreateDiscountCodeResultModel(
          id,
          eventId,
          code,
          label,
          discountType,
          value,
          ticketTypes,
          availableQuantity,
          used);
    }

  }

}
