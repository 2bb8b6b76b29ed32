/*
 * Holds the list of event models and converts it to and from JSON with Gson. write emits an object
 * with a single "events" key, and read rebuilds a holder from such an object. Both directions
 * share one list adapter, which is fetched from the Gson instance on first use and cached in a
 * volatile field. When the key is absent or null, read falls back to an empty list.
 */
package com.mivatix.organizer.myevents.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AutoValue_BasicEventsInfoHolder extends $AutoValue_BasicEventsInfoHolder {

    public AutoValue_BasicEventsInfoHolder(List<BasicEventInfoModel> events) {
        super(events);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<BasicEventsInfoHolder> {

        public final Gson gson;
        /**
         * Starts null and is filled by whichever of write or read runs first. Each method copies
         * it into a local, so its null check and its use see the same value.
         */
        public volatile TypeAdapter<List<BasicEventInfoModel>> eventsAdapter;
        /**
         * The starting value for each read. It stays the result when the JSON has no "events" key
         * or its value is null, so a parsed holder gets an empty list rather than null.
         */
        public List<BasicEventInfoModel> defaultEvents = Collections.emptyList();

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, BasicEventsInfoHolder object) throws IOException {
            // A null holder is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("events");
            // A null list is written as "events": null. On read this becomes the empty default, so
            // null comes back as an empty list.
            if (object.getEvents() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<BasicEventInfoModel>> eventsAdapter = this.eventsAdapter;
                if (eventsAdapter == null) {
                    this.eventsAdapter = eventsAdapter = (TypeAdapter) gson.getAdapter(TypeToken
                            .getParameterized(List.class, BasicEventInfoModel.class));
                }
                eventsAdapter.write(jsonWriter, object.getEvents());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("incomplete-switch")
        public BasicEventsInfoHolder read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<BasicEventInfoModel> events = defaultEvents;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // A null value is consumed and ignored for every key, so "events": null leaves
                // events at defaultEvents.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (nextName) {
                    case "events":
                        TypeAdapter<List<BasicEventInfoModel>> eventsAdapter = this.eventsAdapter;
                        if (eventsAdapter == null) {
                            this.eventsAdapter = eventsAdapter = (TypeAdapter) gson.getAdapter(TypeToken
                                    .getParameterized(List.class, BasicEventInfoModel.class));
                        }
                        events = eventsAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped whole. For example, {"events":[...],"total":3}
                        // reads the list and ignores "total".
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AutoValue_BasicEventsInfoHolder(events);
        }
    }
}
