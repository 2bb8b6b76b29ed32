/*
 * Converts TicketModel to and from a flat JSON object through a Gson TypeAdapter. The keys
 * ticket_id, name, desc, available_qty, max_qty and min_qty map to the id, name, description and
 * quantity getters. The keys net_value, fee_value and sale_price map to the organizer, mivatix and
 * sale values. The constructor forwards its nine arguments unchanged to the superclass, which
 * rejects nulls. Write and read share two adapters that are looked up on first use and then kept:
 * one for Long, used by the four numeric fields, and one for String, used by the five text fields.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class $AutoValue_TicketModel extends $$AutoValue_TicketModel {

  public $AutoValue_TicketModel(
      final Long id,
      final String name,
      final String description,
      final Long availableQuantity,
      final Long maxQuantity,
      final Long minQuantity,
      final String netValue,
      final String feeValue,
      final String priceValue) {

    super(
        id,
        name,
        description,
        availableQuantity,
        maxQuantity,
        minQuantity,
        netValue,
        feeValue,
        priceValue
    );
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TicketModel> {

    public final Gson gson;

    /**
     * Serves id and the three quantities, whichever of write or read needs it first.
     */
    public volatile TypeAdapter longAdapter;

    /**
     * Serves name, description and the three money values in the same way.
     */
    public volatile TypeAdapter stringAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(final JsonWriter jsonWriter, final TicketModel src) throws IOException {
      final TicketModel instance = src;

      // A null ticket is written as a JSON null.
      if (null == instance) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order, from ticket_id through sale_price, each followed by its
      // value or a JSON null.
      jsonWriter.beginObject();
      jsonWriter.name("ticket_id");

      if (null == instance.getId()) {
        jsonWriter.nullValue();
      } else {
        if (null == longAdapter) {
          this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
        }
        longAdapter.write(jsonWriter, instance.getId());
      }
      jsonWriter.name("name");

      if (null == instance.getName()) {
        jsonWriter.nullValue();
      } else {
        if (null == stringAdapter) {
          this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
        }
        stringAdapter.write(jsonWriter, instance.getName());
      }
      jsonWriter.name("desc");

      if (null == instance.getDescription()) {
        jsonWriter.nullValue();
      } else {
        if (null == stringAdapter) {
          this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
        }
        stringAdapter.write(jsonWriter, instance.getDescription());
      }
      jsonWriter.name("available_qty");

      if (null == instance.getAvailableQuantity()) {
        jsonWriter.nullValue();
      } else {
        if (null == longAdapter) {
          this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
        }
        longAdapter.write(jsonWriter, instance.getAvailableQuantity());
      }
      jsonWriter.name("max_qty");

      if (null == instance.getMaxQuantity()) {
        jsonWriter.nullValue();
      } else {
        if (null == longAdapter) {
          this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
        }
        longAdapter.write(jsonWriter, instance.getMaxQuantity());
      }
      jsonWriter.name("min_qty");

      if (null == instance.getMinQuantity()) {
        jsonWriter.nullValue();
      } else {
        if (null == longAdapter) {
          this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
        }
        longAdapter.write(jsonWriter, instance.getMinQuantity());
      }
      // The organizer value goes out under net_value and the mivatix value under fee_value; read
      // maps them back the same way, so a round trip keeps each value in place.
      jsonWriter.name("net_value");

      if (null == instance.getOrganizerValue()) {
        jsonWriter.nullValue();
      } else {
        if (null == stringAdapter) {
          this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
        }
        stringAdapter.write(jsonWriter, instance.getOrganizerValue());
      }
      jsonWriter.name("fee_value");

      if (null == instance.getMivatixValue()) {
        jsonWriter.nullValue();
      } else {
        if (null == stringAdapter) {
          this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
        }
        stringAdapter.write(jsonWriter, instance.getMivatixValue());
      }
      jsonWriter.name("sale_price");

      if (null == instance.getSaleValue()) {
        jsonWriter.nullValue();
      } else {
        if (null == stringAdapter) {
          this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
        }
        stringAdapter.write(jsonWriter, instance.getSaleValue());
      }
      jsonWriter.endObject();
    }

    @Override
    public final TicketModel read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts null, so a key that is missing, or present with a null value, stays
      // null and makes the constructor below throw; for example, a missing desc gives
      // NullPointerException("Null description").
      Long id1 = null;
      String name1 = null;
      String description1 = null;
      Long availQty = null;
      Long maxQty = null;
      Long minQty = null;
      String netValue1 = null;
      String feeValue1 = null;
      String priceValue1 = null;

      // Keys are matched exactly and may come in any order; unknown keys are skipped, and a
      // repeated key keeps its last value. For example
      // {"ticket_id":3,"name":"A","desc":"B","available_qty":10,"max_qty":5,"min_qty":1,"net_value":"9.00","fee_value":"1.00","sale_price":"10.00","extra":1}
      // builds ticket 3 and ignores extra.
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        // The null is consumed before the switch, so no adapter ever reads it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        switch (name) {
          case "desc":
            if (null == stringAdapter) {
              this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
            }
            description1 = (String) stringAdapter.read(jsonReader);
            break;

          case "max_qty":
            if (null == longAdapter) {
              this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
            }
            // Quantities are stored exactly as read; this adapter does not compare them with each
            // other.
            maxQty = (Long) longAdapter.read(jsonReader);
            break;

          case "fee_value":
            if (null == stringAdapter) {
              this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
            }
            feeValue1 = (String) stringAdapter.read(jsonReader);
            break;

          case "name":
            if (null == stringAdapter) {
              this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
            }
            name1 = (String) stringAdapter.read(jsonReader);
            break;

          case "available_qty":
            if (null == longAdapter) {
              this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
            }
            availQty = (Long) longAdapter.read(jsonReader);
            break;

          case "min_qty":
            if (null == longAdapter) {
              this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
            }
            minQty = (Long) longAdapter.read(jsonReader);
            break;

          case "net_value":
            if (null == stringAdapter) {
              this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
            }
            netValue1 = (String) stringAdapter.read(jsonReader);
            break;

          case "ticket_id":
            if (null == longAdapter) {
              this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
            }
            id1 = (Long) longAdapter.read(jsonReader);
            break;

          case "sale_price":
            if (null == stringAdapter) {
              this.stringAdapter = MiscHelpers.adapterFor(gson, String.class);
            }
            priceValue1 = (String) stringAdapter.read(jsonReader);
            break;

          default:
            // skipValue consumes a whole nested object or array, so unknown keys with structured
            // values are passed over as well.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // Argument order must match the constructor: net, fee and then price go to organizerValue,
      // mivatixValue and saleValue.
      return new AutoValue_TicketModel(
          id1,
          name1,
          description1,
          availQty,
          maxQty,
          minQty,
          netValue1,
          feeValue1,
          priceValue1
      );
    }
  }
}
