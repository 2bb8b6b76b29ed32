/*
 * Serializes and deserializes LabelConfiguration, three String lines, as a JSON object with the
 * keys line_1, line_2 and line_3 through Gson. The abstract class only forwards its constructor to
 * $$AutoValue_LabelConfiguration. The nested adapter writes every key, with explicit nulls, and
 * reads keys in any order, leaving missing or null ones at their defaults and skipping unknown
 * ones.
 */
package com.mivatix.organizer.eventstats.data;

import static app.callbacks.MiscHelpers.getTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class $AutoValue_LabelConfiguration extends $$AutoValue_LabelConfiguration {

    /**
     * Passes the three lines positionally to the superclass; all are Strings, so swapping two
     * would compile silently.
     */
    public $AutoValue_LabelConfiguration(
            String line1,
            String line2,
            String line3) {
        super(line1, line2, line3);
    }

    /**
     * One String adapter, cached lazily in a volatile field, serves all three lines in both
     * directions.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<LabelConfiguration> {

        public final Gson gson;
        public volatile TypeAdapter<String> stringAdapter;
        /**
         * Starting values for read, used when a line is absent or null; they are public and
         * mutable, so a caller can set them on this instance before reading.
         */
        public String defaultLine1 = null;
        public String defaultLine2 = null;
        public String defaultLine3 = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Writes a null model as JSON null; otherwise it always writes all three keys, with
         * explicit nulls, so the object shape is fixed.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void write(JsonWriter jsonWriter, LabelConfiguration object) throws IOException {
            if(object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("line_1");
            if(object.getLine1() == null) {
                jsonWriter.nullValue();
            } else {
                // Reads the volatile cache once into a local, fetches via getTypeAdapter only if
                // it is still null, then stores it; two racing threads may both fetch, and the
                // later store wins.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = getTypeAdapter(gson, String.class);
                }
                stringAdapter.write(jsonWriter, object.getLine1());
            }
            jsonWriter.name("line_2");
            if(object.getLine2() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = getTypeAdapter(gson, String.class);
                }
                stringAdapter.write(jsonWriter, object.getLine2());
            }
            jsonWriter.name("line_3");
            if(object.getLine3() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = getTypeAdapter(gson, String.class);
                }
                stringAdapter.write(jsonWriter, object.getLine3());
            }
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null; otherwise builds a model from whichever line keys are
         * present.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final LabelConfiguration read(JsonReader jsonReader) throws IOException {
            if(jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String line1 = this.defaultLine1;
            String line2 = this.defaultLine2;
            String line3 = this.defaultLine3;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skips a null value so the line keeps its default: {"line_1": null, "line_2":
                // "A"} yields line1 = defaultLine1, line2 = "A" and line3 = defaultLine3.
                if(jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "line_3": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = getTypeAdapter(this.gson, String.class);
                        }
                        line3 = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "line_2": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = getTypeAdapter(this.gson, String.class);
                        }
                        line2 = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "line_1": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = getTypeAdapter(this.gson, String.class);
                        }
                        line1 = stringAdapter.read(jsonReader);
                        break;
                    }
                    // Any other key is skipped whole, nested values included.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
            // Each local holds the last value read for its key, so a duplicated key keeps its
            // final occurrence.
            return new AutoValue_LabelConfiguration(
                    line1,
                    line2,
                    line3);
        }

    }

}
