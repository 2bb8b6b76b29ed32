/*
 * Gives CheckInResultModel a concrete class and a Gson TypeAdapter. write emits an object with the
 * four keys in a fixed order. read walks the object's keys, fills local values that start from the
 * default fields, and then calls the constructor, which throws NullPointerException if status or
 * message is still null. The per-field adapters are fetched from Gson through MiscHelpers on first
 * use and cached, so one adapter instance can serve many reads and writes.
 */
package com.mivatix.organizer.checkin.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete model that Gson builds through the nested adapter, from the keys "status", "code",
 * "message" (also read as "msg") and "participant_name".
 */
public final class AutoValue_CheckInResultModel extends $AutoValue_CheckInResultModel {

    public AutoValue_CheckInResultModel(CheckInStatus status, int code, String message, String participantName) {
        super(status, code, message, participantName);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<CheckInResultModel> {
        public final Gson gson;
        /**
         * Lazily filled caches, volatile so an adapter cached by one thread is visible to the
         * others.
         */
        public volatile TypeAdapter<CheckInStatus> statusAdapter;
        public volatile TypeAdapter<Integer> integerAdapter;
        public volatile TypeAdapter<String> stringAdapter;
        /**
         * Start values for keys absent from the JSON. Because status and message default to null,
         * an object missing either key cannot be built.
         */
        public CheckInStatus defaultStatus = null;
        public int defaultCode = 0;
        public String defaultMessage = null;
        public String defaultParticipantName = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void write(JsonWriter jsonWriter, CheckInResultModel object) throws IOException {
            // A null model is written as JSON null rather than as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // The cast lets the fields be read directly; it requires the model to be an instance
            // of this class.
            $AutoValue_CheckInResultModel model = ($AutoValue_CheckInResultModel) object;
            jsonWriter.beginObject();
            jsonWriter.name("status");
            if (model.status == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<CheckInStatus> statusAdapter = this.statusAdapter;
                if (statusAdapter == null) {
                    statusAdapter = this.statusAdapter = MiscHelpers.getTypeAdapter(gson, CheckInStatus.class);
                }
                statusAdapter.write(jsonWriter, model.status);
            }
            jsonWriter.name("code");
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
                integerAdapter = this.integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
            }
            // code is boxed to Integer for the adapter and is always written, including 0.
            integerAdapter.write(jsonWriter, model.code);
            jsonWriter.name("message");
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
                stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
            }
            if (model.message == null) {
                jsonWriter.nullValue();
            } else {
                stringAdapter.write(jsonWriter, model.message);
            }
            // Output always uses the key participant_name, and message is always written under
            // message, never msg.
            jsonWriter.name("participant_name");
            if (model.participantName == null) {
                jsonWriter.nullValue();
            } else {
                stringAdapter.write(jsonWriter, model.participantName);
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final CheckInResultModel read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null reads back as a null model without constructing anything.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            CheckInStatus status = this.defaultStatus;
            int code = this.defaultCode;
            String message = this.defaultMessage;
            String participantName = this.defaultParticipantName;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and ignored, so the field keeps its
                // default. For example, {"message":null} leaves message null, and the constructor
                // then throws.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "status": {
                        TypeAdapter<CheckInStatus> statusAdapter = this.statusAdapter;
                        if (statusAdapter == null) {
                            statusAdapter = this.statusAdapter = MiscHelpers.getTypeAdapter(gson, CheckInStatus.class);
                        }
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "code": {
                        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
                        if (integerAdapter == null) {
                            integerAdapter = this.integerAdapter = MiscHelpers.getTypeAdapter(gson, Integer.class);
                        }
                        // The Integer result is unboxed into the int; it cannot be null here,
                        // because null values were skipped above.
                        code = integerAdapter.read(jsonReader);
                        break;
                    }
                    // Both spellings fill message; if both keys appear, the one read later wins.
                    case "message":
                    case "msg": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
                        }
                        message = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "participant_name": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
                        }
                        participantName = stringAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Unknown keys are skipped together with their whole value, nested objects
                        // included, so extra fields from the server do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_CheckInResultModel(status, code, message, participantName);
        }
    }
}
