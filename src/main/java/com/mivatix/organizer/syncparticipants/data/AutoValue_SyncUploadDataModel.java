/*
 * Converts the upload request for sync to and from a JSON object holding a "last_updated_date"
 * long and a "sync_data" list of local check-in or check-out records. The list is handled by a
 * Gson adapter for that element type, so each record goes through its own type adapter. Both
 * delegate adapters are fetched on first use and cached in volatile fields. Writing emits the date
 * first, then the list key through StaticHelpers. Reading tolerates any key order, unknown keys
 * and null values.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AutoValue_SyncUploadDataModel extends $AutoValue_SyncUploadDataModel {

    public AutoValue_SyncUploadDataModel(final List<LocalCheckInOrCheckOutModel> dataToUpload,
                                  final long timeLastUpdated) {
        super(dataToUpload, timeLastUpdated);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SyncUploadDataModel> {
        public final Gson gson;
        public volatile TypeAdapter lastUpdatedDateAdapter;
        public volatile TypeAdapter syncDataAdapter;
        /**
         * Used by read when "sync_data" is missing or null, so the model gets this shared empty
         * list instead of null.
         */
        public final List<LocalCheckInOrCheckOutModel> defaultDataToUpload = Collections.emptyList();

        public GsonTypeAdapter(com.google.gson.Gson gson) {
            this.gson = gson;
        }

        @Override
        public final void write(JsonWriter jsonWriter, SyncUploadDataModel object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("last_updated_date");
            // The date has no null branch because getTimeLastUpdated returns a primitive long.
            TypeAdapter typeAdapter = lastUpdatedDateAdapter;
            if (typeAdapter == null) {
                typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                lastUpdatedDateAdapter = typeAdapter;
            }
            // Writes the date with the Long adapter and leaves the "sync_data" key pending, so the
            // value written next belongs to that key.
            StaticHelpers.writeLongThenName(object.getTimeLastUpdated(), typeAdapter, jsonWriter, "sync_data");
            // A null upload list becomes "sync_data": null; read turns that back into the empty
            // default list.
            if (object.getDataToUpload() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter2 = syncDataAdapter;
                if (typeAdapter2 == null) {
                    typeAdapter2 = gson.getAdapter(TypeToken.getParameterized(List.class, LocalCheckInOrCheckOutModel.class));
                    syncDataAdapter = typeAdapter2;
                }
                typeAdapter2.write(jsonWriter, object.getDataToUpload());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final SyncUploadDataModel read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            // The date defaults to 0 when its key is absent or null, e.g. {"sync_data":[]} gives 0
            // and an empty list.
            long timeLastUpdated = 0;
            List dataToUpload = defaultDataToUpload;
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // Skipping nulls before the switch keeps the 0 date and empty list defaults, and
                // keeps the long unboxing below away from null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "last_updated_date": {
                        TypeAdapter typeAdapter = lastUpdatedDateAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                            lastUpdatedDateAdapter = typeAdapter;
                        }
                        timeLastUpdated = (long) typeAdapter.read(reader);
                        break;
                    }
                    case "sync_data": {
                        TypeAdapter typeAdapter = syncDataAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, LocalCheckInOrCheckOutModel.class));
                            syncDataAdapter = typeAdapter;
                        }
                        // Each array element is read by the adapter Gson supplies for
                        // LocalCheckInOrCheckOutModel.
                        dataToUpload = (List<LocalCheckInOrCheckOutModel>) typeAdapter.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            // The list comes first and the date second, matching the constructor's parameters, not
            // the JSON key order.
            return new AutoValue_SyncUploadDataModel(dataToUpload, timeLastUpdated);
        }
    }

}
