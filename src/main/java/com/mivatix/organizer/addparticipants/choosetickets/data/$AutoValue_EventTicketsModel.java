/*
 * Converts EventTicketsModel to and from a JSON object with the keys event_id and tickets through
 * a Gson TypeAdapter. The constructor passes its values unchanged to the superclass. The adapter
 * looks up a Long adapter and a TicketModel list adapter on first use and keeps them in volatile
 * fields that write and read share.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public abstract class $AutoValue_EventTicketsModel extends $$AutoValue_EventTicketsModel {

  public $AutoValue_EventTicketsModel(
      final List tickets,
      long eventId
  ) {

    super(
        tickets,
        eventId
    );
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EventTicketsModel> {

    public final Gson gson;

    public volatile TypeAdapter longAdapter;

    public volatile TypeAdapter ticketListAdapter;

    /**
     * Default list for read when tickets is absent or null; every such result gets this same empty
     * instance.
     */
    public final List tickets = Collections.emptyList();

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(final JsonWriter jsonWriter, EventTicketsModel src) throws IOException {
        final EventTicketsModel instance = src;

        // A null model is written as a JSON null rather than as an object.
        if (null == instance) {
          jsonWriter.nullValue();
          return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("event_id");

        if (null == longAdapter) {
          this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
        }
        longAdapter.write(jsonWriter, instance.getEventId());
        jsonWriter.name("tickets");

        if (null == instance.getTickets()) {
          jsonWriter.nullValue();
        } else {
          if (null == ticketListAdapter) {
            this.ticketListAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, TicketModel.class));
          }
          ticketListAdapter.write(jsonWriter, instance.getTickets());
        }
        jsonWriter.endObject();
    }

    @Override
    public final EventTicketsModel read(final JsonReader jsonReader) throws IOException {
      // A JSON null yields a null model instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List ticketList1 = this.tickets;
      long eventId1 = 0;

      // Keys may come in any order; a key with a null value is consumed and skipped, so its
      // default stays, and unknown keys are skipped too. For example
      // {"event_id":7,"tickets":null,"x":1} reads as event 7 with an empty ticket list.
      while (jsonReader.hasNext()) {
        final String name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        switch (name) {
          case "tickets":
            if (null == ticketListAdapter) {
              this.ticketListAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, TicketModel.class));
            }
            ticketList1 = (List<TicketModel>) ticketListAdapter.read(jsonReader);
            break;

          case "event_id":
            if (null == longAdapter) {
              this.longAdapter = MiscHelpers.adapterFor(gson, Long.class);
            }
            // A repeated key overwrites the earlier value, so the last one wins.
            eventId1 = (Long) longAdapter.read(jsonReader);
            break;

          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_EventTicketsModel(ticketList1, eventId1);
    }
  }
}
