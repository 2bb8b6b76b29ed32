/*
 * Converts a sync response to and from a JSON object with "sync_data_result", "status",
 * "sync_date" and "changes_in_server", the two lists going through Gson adapters for their element
 * types. Each delegate adapter is fetched lazily and cached in a volatile field on the nested
 * GsonTypeAdapter. Writing emits the keys in that order, with the date and the following key name
 * handled by one StaticHelpers call. Reading starts every field from a default, overwrites it per
 * key in any order, ignores unknown keys and nulls, and ends by calling the constructor.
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

public final class AutoValue_SyncResponseWrapperModel extends $AutoValue_SyncResponseWrapperModel {

    public AutoValue_SyncResponseWrapperModel(
            final List<SyncUploadedChangesResponseWrapperModel> uploadedChangesResult,
            final String wrapperStatus,
            final long timestampInSeconds,
            final List<SyncServerChangesModel> serverChanges) {
        super(uploadedChangesResult, wrapperStatus, timestampInSeconds, serverChanges);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SyncResponseWrapperModel> {
        public final Gson gson;
        public volatile TypeAdapter syncDataResultAdapter;
        public volatile TypeAdapter statusAdapter;
        public volatile TypeAdapter syncDateAdapter;
        public volatile TypeAdapter changesInServerAdapter;
        /**
         * Missing or null list keys leave these defaults in place, so read hands the model these
         * shared Collections.emptyList instances rather than null.
         */
        public final List<SyncUploadedChangesResponseWrapperModel> defaultUploadedChangesResult = Collections.emptyList();
        /**
         * Unlike the list defaults this field is not final, and it holds the status read falls
         * back to when "status" is missing or null.
         */
        public String defaultWrapperStatus = null;
        public final List<SyncServerChangesModel> defaultServerChanges = Collections.emptyList();

        public GsonTypeAdapter(com.google.gson.Gson gson) {
            this.gson = gson;
        }

        @Override
        public final void write(JsonWriter jsonWriter, SyncResponseWrapperModel object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("sync_data_result");
            // A null list is written as JSON null; reading that back yields the empty default
            // list, so null does not round-trip.
            if (object.getUploadedChangesResult() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter = syncDataResultAdapter;
                if (typeAdapter == null) {
                    // The adapter comes from a List type token of the element class and reads or
                    // writes the whole JSON array below.
                    typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, SyncUploadedChangesResponseWrapperModel.class));
                    syncDataResultAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.getUploadedChangesResult());
            }
            jsonWriter.name("status");
            if (object.getWrapperStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter = statusAdapter;
                if (typeAdapter == null) {
                    typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                    statusAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.getWrapperStatus());
            }
            jsonWriter.name("sync_date");
            TypeAdapter typeAdapter = syncDateAdapter;
            if (typeAdapter == null) {
                typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                syncDateAdapter = typeAdapter;
            }
            // The Long adapter and the next key name are passed together; no separate name call
            // follows, and the branch below writes the "changes_in_server" value directly, so the
            // helper must leave the writer expecting that value.
            StaticHelpers.writeLongThenName(object.getTimestampInSeconds(), typeAdapter, jsonWriter, "changes_in_server");
            // Same null handling as the first list: null here is written as JSON null and reads
            // back as an empty list.
            if (object.getServerChanges() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter2 = changesInServerAdapter;
                if (typeAdapter2 == null) {
                    typeAdapter2 = gson.getAdapter(TypeToken.getParameterized(List.class, SyncServerChangesModel.class));
                    changesInServerAdapter = typeAdapter2;
                }
                typeAdapter2.write(jsonWriter, object.getServerChanges());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final SyncResponseWrapperModel read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            // Raw List types let the typed results of the adapter casts below be assigned without
            // further conversion.
            List uploadedChangesResult = defaultUploadedChangesResult;
            String wrapperStatus = defaultWrapperStatus;
            // The sync date falls back to 0 when absent, e.g. {"status":"ok"} gives timestamp 0
            // with both lists empty.
            long timestampInSeconds = 0L;
            List serverChanges = defaultServerChanges;
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // Skipping nulls here is what keeps the default empty lists and the 0 date when
                // the server sends explicit nulls.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "sync_data_result": {
                        TypeAdapter typeAdapter = syncDataResultAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, SyncUploadedChangesResponseWrapperModel.class));
                            syncDataResultAdapter = typeAdapter;
                        }
                        uploadedChangesResult = (List<SyncUploadedChangesResponseWrapperModel>) typeAdapter.read(reader);
                        break;
                    }
                    case "status": {
                        TypeAdapter typeAdapter = statusAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                            statusAdapter = typeAdapter;
                        }
                        wrapperStatus = (String) typeAdapter.read(reader);
                        break;
                    }
                    case "sync_date": {
                        TypeAdapter typeAdapter = syncDateAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                            syncDateAdapter = typeAdapter;
                        }
                        // Unboxing the Long is reached only for non-null tokens, because nulls
                        // were skipped above.
                        timestampInSeconds = (long) typeAdapter.read(reader);
                        break;
                    }
                    case "changes_in_server": {
                        TypeAdapter typeAdapter = changesInServerAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, SyncServerChangesModel.class));
                            changesInServerAdapter = typeAdapter;
                        }
                        serverChanges = (List<SyncServerChangesModel>) typeAdapter.read(reader);
                        break;
                    }
                    // Unknown keys are consumed whole with skipValue and have no effect on the
                    // result.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            // Values are passed positionally and must follow the constructor's order: upload
            // results, status, timestamp, server changes.
            return new AutoValue_SyncResponseWrapperModel(uploadedChangesResult, wrapperStatus, timestampInSeconds, serverChanges);
        }
    }
}
