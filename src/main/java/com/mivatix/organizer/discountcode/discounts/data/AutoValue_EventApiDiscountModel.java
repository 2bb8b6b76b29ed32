/*
 * Concrete discount-code model with a Gson TypeAdapter that maps it to and from a JSON object
 * keyed by snake_case names. read starts most fields at null, but apply_to and available_qty start
 * as empty lists. It fills fields by key and hands them to the constructor, which throws
 * NullPointerException if any other key was absent or null. write emits all nine keys in a fixed
 * order. Adapters for Long, String and Object are fetched on first use and cached in volatile
 * fields shared by read and write.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AutoValue_EventApiDiscountModel extends $AutoValue_EventApiDiscountModel {

  public AutoValue_EventApiDiscountModel(
      Long discountCodeId,
      Long eventId,
      String code,
      String label,
      String type,
      String value,
      Object applyTo,
      Object availableQty,
      Long used) {
    super(discountCodeId, eventId, code, label, type, value, applyTo, availableQty, used);
  }

  @SuppressWarnings("rawtypes")
  public static final class GsonTypeAdapter extends TypeAdapter<EventApiDiscountModel> {
    public final Gson gson;
    /**
     * Shared by discount_code_id, event_id and used. It is cached by whichever of them is read or
     * written first.
     */
    public volatile TypeAdapter<Long> longAdapter;
    /**
     * Shared by code, label, type and value.
     */
    public volatile TypeAdapter<String> stringAdapter;
    /**
     * Shared by apply_to and available_qty, whose JSON values may be of any shape and are
     * therefore held as Object.
     */
    public volatile TypeAdapter<Object> objectAdapter;
    // Used when apply_to / available_qty are missing from the JSON object
    public final List applyToDefault = Collections.emptyList();
    public final List availableQtyDefault = Collections.emptyList();

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public EventApiDiscountModel read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives a null model rather than an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Required values start null so that a key left out of the JSON makes the constructor throw.
      // For example, an object with no used key fails with "Null used".
      Long discountCodeId = null;
      Long eventId = null;
      String code = null;
      String label = null;
      String type = null;
      String value = null;
      // Both start as the same empty-list instance. An explicit JSON null for these keys also
      // keeps this default, because null values are skipped below.
      Object applyTo = applyToDefault;
      Object availableQty = availableQtyDefault;
      Long used = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored. The field keeps its starting value:
        // null for the required fields, so the constructor throws, or the empty list for apply_to
        // and available_qty.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "discount_code_id":
          {
            // Unsynchronised lazy cache. Concurrent first reads may each look the adapter up, and
            // the last write to the volatile field wins. The same pattern repeats for every key
            // below and in write.
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.longAdapter = longAdapter;
            }

            discountCodeId = longAdapter.read(jsonReader);
            break;
          }
          case "event_id":
          {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.longAdapter = longAdapter;
            }

            eventId = longAdapter.read(jsonReader);
            break;
          }
          case "code":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = stringAdapter;
            }

            code = stringAdapter.read(jsonReader);
            break;
          }
          case "label":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = stringAdapter;
            }

            label = stringAdapter.read(jsonReader);
            break;
          }
          case "type":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = stringAdapter;
            }

            type = stringAdapter.read(jsonReader);
            break;
          }
          case "value":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
              this.stringAdapter = stringAdapter;
            }

            value = stringAdapter.read(jsonReader);
            break;
          }
          case "apply_to":
          {
            TypeAdapter<Object> objectAdapter = this.objectAdapter;
            if (objectAdapter == null) {
              objectAdapter = MiscHelpers.getTypeAdapter(gson, Object.class);
              this.objectAdapter = objectAdapter;
            }

            applyTo = objectAdapter.read(jsonReader);
            break;
          }
          case "available_qty":
          {
            TypeAdapter<Object> objectAdapter = this.objectAdapter;
            if (objectAdapter == null) {
              objectAdapter = MiscHelpers.getTypeAdapter(gson, Object.class);
              this.objectAdapter = objectAdapter;
            }

            availableQty = objectAdapter.read(jsonReader);
            break;
          }
          case "used":
          {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
              this.longAdapter = longAdapter;
            }

            used = longAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects and arrays, so extra keys do
          // not break parsing.
          default:
          {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // endObject must consume the closing brace before the model is built. This leaves the reader
      // just past this object for whatever encloses it.
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order, not the JSON key order, so keys may
      // arrive in any order.
      return new AutoValue_EventApiDiscountModel(discountCodeId, eventId, code, label, type, value, applyTo, availableQty, used);
    }

    @Override
    public void write(JsonWriter jsonWriter, EventApiDiscountModel object) throws IOException {
      // A null model is written as JSON null, mirroring read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("discount_code_id");
      // Values come from the parent's getter names, so discount_code_id is taken from getMaxLimit.
      // Each null check writes a JSON null instead of calling the adapter.
      if (object.getMaxLimit() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
          this.longAdapter = longAdapter;
        }

        longAdapter.write(jsonWriter, object.getMaxLimit());
      }
      jsonWriter.name("event_id");
      if (object.getCount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
          this.longAdapter = longAdapter;
        }

        longAdapter.write(jsonWriter, object.getCount());
      }
      jsonWriter.name("code");
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = stringAdapter;
        }

        stringAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("label");
      if (object.getCurrency() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = stringAdapter;
        }

        stringAdapter.write(jsonWriter, object.getCurrency());
      }
      jsonWriter.name("type");
      if (object.getCouponCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = stringAdapter;
        }

        stringAdapter.write(jsonWriter, object.getCouponCode());
      }
      jsonWriter.name("value");
      // value has no getter here, so it is read from the field through a cast. write therefore
      // needs an object that extends $AutoValue_EventApiDiscountModel.
      if ((($AutoValue_EventApiDiscountModel) object).value == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
          this.stringAdapter = stringAdapter;
        }

        stringAdapter.write(jsonWriter, (($AutoValue_EventApiDiscountModel) object).value);
      }
      jsonWriter.name("apply_to");
      // apply_to and available_qty are written back through the Object adapter in whatever shape
      // read produced. A key that was absent on read comes back as an empty list value.
      if (object.getEvent() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Object> objectAdapter = this.objectAdapter;
        if (objectAdapter == null) {
          objectAdapter = MiscHelpers.getTypeAdapter(gson, Object.class);
          this.objectAdapter = objectAdapter;
        }

        objectAdapter.write(jsonWriter, object.getEvent());
      }
      jsonWriter.name("available_qty");
      if (object.getTicket() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Object> objectAdapter = this.objectAdapter;
        if (objectAdapter == null) {
          objectAdapter = MiscHelpers.getTypeAdapter(gson, Object.class);
          this.objectAdapter = objectAdapter;
        }

        objectAdapter.write(jsonWriter, object.getTicket());
      }
      jsonWriter.name("used");
      if (object.getTotal() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
          this.longAdapter = longAdapter;
        }

        longAdapter.write(jsonWriter, object.getTotal());
      }
      // The keys always appear in the same order, from discount_code_id through used, whatever
      // order they had when read.
      jsonWriter.endObject();
    }

  }
}
