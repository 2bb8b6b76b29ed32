/*
 * Converts one local check-in or check-out record to and from a JSON object with the keys
 * "txt_number", "action" and "time", using Gson's streaming reader and writer. The nested
 * GsonTypeAdapter fetches one delegate adapter per field the first time that field is handled and
 * caches it for later calls. Writing always emits all three keys in a fixed order. Reading accepts
 * keys in any order, skips unknown keys and JSON nulls, and builds the model through the
 * constructor below.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;

import java.io.IOException;

/**
 * Concrete model type returned by the adapter's read; it adds no state and passes every value to
 * the abstract base class.
 */
public final class AutoValue_LocalCheckInOrCheckOutModel extends $AutoValue_LocalCheckInOrCheckOutModel {

    /**
     * The ticket code and check-in/out value may be null, as read produces them when their keys
     * are absent or null; time is a primitive and cannot be.
     */
    public AutoValue_LocalCheckInOrCheckOutModel(final String ticketCode,
                                          final EnumCheckInOrCheckOut checkInOrCheckOut,
                                          final long time) {
        super(ticketCode, checkInOrCheckOut, time);
    }

    /**
     * Holds the Gson instance it was built with and, in the volatile fields, the String,
     * EnumCheckInOrCheckOut and Long adapters once they have first been requested. Each field is
     * filled on first use, so later calls reuse it.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LocalCheckInOrCheckOutModel> {
        public final Gson gson;
        public volatile TypeAdapter txtNumberAdapter;
        public volatile TypeAdapter actionAdapter;
        public volatile TypeAdapter timeAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final void write(JsonWriter jsonWriter, LocalCheckInOrCheckOutModel object) throws IOException {
            // A null model becomes a bare JSON null, not an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("txt_number");
            // A null ticket code is written as "txt_number": null, so the key is present in every
            // output object.
            if (object.getTicketCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter = txtNumberAdapter;
                if (typeAdapter == null) {
                    typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                    txtNumberAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.getTicketCode());
            }
            jsonWriter.name("action");
            if (object.getType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter = actionAdapter;
                if (typeAdapter == null) {
                    typeAdapter = MiscHelpers.getAdapter(gson, EnumCheckInOrCheckOut.class);
                    actionAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.getType());
            }
            jsonWriter.name("time");
            // Time has no null branch because getTimeInSeconds returns a primitive long, which is
            // boxed for the Long adapter.
            TypeAdapter typeAdapter = timeAdapter;
            if (typeAdapter == null) {
                typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                timeAdapter = typeAdapter;
            }
            typeAdapter.write(jsonWriter, object.getTimeInSeconds());
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final LocalCheckInOrCheckOutModel read(JsonReader reader) throws IOException {
            // A JSON null in place of the object reads back as a null model, mirroring write.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            String ticketCode = null;
            EnumCheckInOrCheckOut checkInOrCheckOut = null;
            // Time stays 0 when "time" is missing or null; for example, {"txt_number":"A1"} yields
            // ticket code "A1", a null action and time 0.
            long time = 0;
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // A null value is consumed and skipped before the switch, so no adapter below ever
                // sees a null token and each field keeps its starting value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "txt_number": {
                        TypeAdapter typeAdapter = txtNumberAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                            txtNumberAdapter = typeAdapter;
                        }
                        ticketCode = (String) typeAdapter.read(reader);
                        break;
                    }
                    case "action": {
                        TypeAdapter typeAdapter = actionAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, EnumCheckInOrCheckOut.class);
                            actionAdapter = typeAdapter;
                        }
                        checkInOrCheckOut = (EnumCheckInOrCheckOut) typeAdapter.read(reader);
                        break;
                    }
                    case "time": {
                        TypeAdapter typeAdapter = timeAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                            timeAdapter = typeAdapter;
                        }
                        // The cast unboxes the Long; a duplicate "time" key simply overwrites the
                        // earlier value, as with every key here.
                        time = (long) typeAdapter.read(reader);
                        break;
                    }
                    // skipValue consumes the whole value of an unknown key, nested objects and
                    // arrays included, so the loop stays aligned on the next name.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return new AutoValue_LocalCheckInOrCheckOutModel(ticketCode, checkInOrCheckOut, time);
        }
    }
}
