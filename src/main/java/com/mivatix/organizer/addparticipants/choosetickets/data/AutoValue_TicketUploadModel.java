/*
 * Immutable pair of a ticket id and a quantity, with equality by value against any
 * TicketUploadModel. The Builder checks that both fields were set, and the adapter reads absent or
 * null fields as 0.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value type, plus the Gson adapter that reads and writes it as
 * {"ticket_id": n, "qty": n}.
 */
public final class AutoValue_TicketUploadModel extends TicketUploadModel {

  public final long ticketId;
  public final long quantity;

  AutoValue_TicketUploadModel(long ticketId, long quantity) {
    this.ticketId = ticketId;
    this.quantity = quantity;
  }

  @Override
  public long getTicketId() {
    return ticketId;
  }

  @Override
  public long getQuantity() {
    return quantity;
  }

  @Override
  public String toString() {
    return "TicketUploadModel{ticketId=" + ticketId + ", quantity=" + quantity + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketUploadModel) {
      TicketUploadModel that = (TicketUploadModel) o;
      // Compares through the getters, so any TicketUploadModel with the same two numbers counts as
      // equal.
      return this.ticketId == that.getTicketId() && this.quantity == that.getQuantity();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each long is folded to an int by xoring its high and low halves, as Long.hashCode does: 5
    // gives 5, and 2^32 gives 1.
    h$ ^= (int) ((ticketId >>> 32) ^ ticketId);
    h$ *= 1000003;
    h$ ^= (int) ((quantity >>> 32) ^ quantity);
    return h$;
  }

  static final class Builder extends TicketUploadModel.Builder {
    /**
     * Boxed so that an unset property can be told apart from 0.
     */
    private Long ticketId;
    private Long quantity;

    Builder() {
    }

    @Override
    public TicketUploadModel.Builder setMaximum(Long ticketId) {
      // setMaximum stores the ticket id, and setMinimum stores the quantity.
      this.ticketId = ticketId;
      return this;
    }

    @Override
    public TicketUploadModel.Builder setMinimum(Long quantity) {
      this.quantity = quantity;
      return this;
    }

    @Override
    public TicketUploadModel build() {
      // Collects the names of unset properties. For example, calling only setMaximum throws
      // "Missing required properties: quantity".
      String missing = "";
      if (this.ticketId == null) {
        missing += " ticketId";
      }
      if (this.quantity == null) {
        missing += " quantity";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Both Longs are unboxed here, after the null checks above.
      return new AutoValue_TicketUploadModel(this.ticketId, this.quantity);
    }
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TicketUploadModel> {

    public final Gson gson;
    public volatile TypeAdapter<Long> longAdapter;
    /**
     * Start values for a read, so a missing or null field becomes 0; {"ticket_id": 7} reads as
     * ticket 7, quantity 0.
     */
    public long defaultTicketId = 0L;
    public long defaultQuantity = 0L;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, TicketUploadModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // One cached Long adapter writes both fields.
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      jsonWriter.name("ticket_id");
      // The long getters are boxed to non-null Longs, so neither field is written as null.
      longAdapter.write(jsonWriter, object.getTicketId());
      jsonWriter.name("qty");
      longAdapter.write(jsonWriter, object.getQuantity());
      jsonWriter.endObject();
    }

    @Override
    public TicketUploadModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long ticketId = this.defaultTicketId;
      long quantity = this.defaultQuantity;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the unboxing below, which would throw on a null Long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The adapter is looked up for any non-null field, unknown keys included.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        switch (_name) {
          case "ticket_id": {
            ticketId = longAdapter.read(jsonReader);
            break;
          }
          case "qty": {
            quantity = longAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TicketUploadModel(ticketId, quantity);
    }
  }
}
