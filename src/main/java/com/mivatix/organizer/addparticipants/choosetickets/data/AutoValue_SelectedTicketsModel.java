/*
 * Holds the list of tickets chosen for upload and maps it to and from JSON with Gson. Each list
 * element goes through whatever adapter Gson has for TicketUploadModel.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Concrete value type, plus the Gson adapter that reads and writes it as {"tickets": [...]}.
 */
public final class AutoValue_SelectedTicketsModel extends $AutoValue_SelectedTicketsModel {

  AutoValue_SelectedTicketsModel(List selectedTickets) {
    super(selectedTickets);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SelectedTicketsModel> {

    public final Gson gson;
    /**
     * Looked up on first use and cached; volatile makes it visible to other threads, and a race
     * only repeats the lookup.
     */
    public volatile TypeAdapter<List> ticketListAdapter;
    /**
     * Used when "tickets" is missing or null.
     */
    public List defaultTickets = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, SelectedTicketsModel object) throws IOException {
      // A null model becomes JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("tickets");
      TypeAdapter<List> ticketListAdapter = this.ticketListAdapter;
      if (ticketListAdapter == null) {
        this.ticketListAdapter = ticketListAdapter = (TypeAdapter<List>) gson.getAdapter(
            TypeToken.getParameterized(List.class, TicketUploadModel.class));
      }
      // The list is passed on without a null check, so the list adapter decides how a null list is
      // written.
      ticketListAdapter.write(jsonWriter, (($AutoValue_SelectedTicketsModel) object).selectedTickets);
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SelectedTicketsModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts from defaultTickets, so an object without "tickets" yields defaultTickets, which is
      // null unless changed.
      List selectedTickets = this.defaultTickets;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so "tickets": null also leaves the default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "tickets": {
            TypeAdapter<List> ticketListAdapter = this.ticketListAdapter;
            if (ticketListAdapter == null) {
              this.ticketListAdapter = ticketListAdapter = (TypeAdapter<List>) gson.getAdapter(
                  TypeToken.getParameterized(List.class, TicketUploadModel.class));
            }
            selectedTickets = ticketListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole. For example,
            // {"tickets":[{"ticket_id":5,"qty":2}],"x":1} gives one ticket and ignores x.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SelectedTicketsModel(selectedTickets);
    }
  }
}
