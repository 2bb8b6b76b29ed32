/*
 * Pairs the concrete filter value with a Gson TypeAdapter that reads and writes it as a JSON
 * object. Writing emits id, name and configured in that order. Reading accepts the keys in any
 * order, skips unknown keys and null values, and falls back to per-adapter defaults for anything
 * absent. Delegate adapters for the field types are fetched lazily from the Gson instance and
 * cached for later calls.
 */
package com.mivatix.organizer.configcheckin.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete filter model with its Gson adapter, over the keys "id" (the ticket type id), "name" and
 * "configured"; this is the form of the exported "filtersFile.json".
 */
public final class AutoValue_FilterModel extends $AutoValue_FilterModel {

    public AutoValue_FilterModel(long ticketTypeId, String name, boolean configured) {
        super(ticketTypeId, name, configured);
    }

    /**
     * One adapter instance serves many reads and writes; its three cached delegates start null and
     * are filled on first use.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<FilterModel> {
        public final Gson gson;
        public volatile TypeAdapter<Long> longAdapter;
        public volatile TypeAdapter<String> stringAdapter;
        public volatile TypeAdapter<Boolean> booleanAdapter;
        /**
         * Public and mutable: these values are used when a key is missing or null, so changing
         * them changes what later reads produce.
         */
        public long defaultId = 0L;
        public String defaultName = null;
        public boolean defaultConfigured = false;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void write(JsonWriter jsonWriter, FilterModel object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // Copies the volatile field into a local once, so the null check and the use see the
            // same reference even if another thread fills the cache in between.
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
                longAdapter = this.longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
            }
            longAdapter.write(jsonWriter, object.getTicketTypeId());
            jsonWriter.name("name");
            // A null name writes JSON null; values of this class never take this branch, because
            // their constructor rejects a null name.
            if (object.getName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
                }
                stringAdapter.write(jsonWriter, object.getName());
            }
            jsonWriter.name("configured");
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                booleanAdapter = this.booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
            }
            booleanAdapter.write(jsonWriter, object.isConfigured());
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final FilterModel read(JsonReader jsonReader) throws IOException {
            // A JSON null yields a null model rather than an exception, and the token is consumed
            // so the reader stays correctly positioned.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            String name = this.defaultName;
            boolean configured = this.defaultConfigured;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key with a null value is consumed and ignored, so {"id":null} leaves id at
                // defaultId, which is 0 unless changed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        TypeAdapter<Long> longAdapter = this.longAdapter;
                        if (longAdapter == null) {
                            longAdapter = this.longAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
                        }
                        id = longAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
                        }
                        name = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "configured": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = this.booleanAdapter = MiscHelpers.getTypeAdapter(gson, Boolean.class);
                        }
                        configured = booleanAdapter.read(jsonReader);
                        break;
                    }
                    // For an unknown key the whole value is skipped, nested objects included, so
                    // extra fields in an imported file do not break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // If the object has no usable name, name is still defaultName (null unless changed)
            // and the constructor throws NullPointerException; a missing configured key gives
            // defaultConfigured, which is false unless changed.
            return new AutoValue_FilterModel(id, name, configured);
        }
    }
}
