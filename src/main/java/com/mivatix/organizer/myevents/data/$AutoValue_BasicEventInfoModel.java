/*
 * Adds a Gson type adapter for BasicEventInfoModel on top of the value class, whose constructor
 * this class only forwards. write emits one JSON object with fixed snake_case keys in field order.
 * read walks an object's keys in any order, maps known keys to fields, leaves absent or null keys
 * at their starting values, skips unknown ones, then builds an AutoValue_BasicEventInfoModel. The
 * delegate adapters for Long, String and the two enums are fetched from MiscHelpers.getTypeAdapter
 * on first use and cached in fields that both directions share.
 */
package com.mivatix.organizer.myevents.data;

import app.callbacks.MiscHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class $AutoValue_BasicEventInfoModel extends $$AutoValue_BasicEventInfoModel {

    /**
     * Forwards unchanged to the value class, so all of its null checks apply.
     */
    public $AutoValue_BasicEventInfoModel(
            long id,
            long startTimeInSeconds,
            long endTimeInSeconds,
            EventAccessType accessType,
            String bannerUrl,
            String venue,
            String city,
            String stateAcronym,
            String name,
            EventStatus status) {
        super(
                id,
                startTimeInSeconds,
                endTimeInSeconds,
                accessType,
                bannerUrl,
                venue,
                city,
                stateAcronym,
                name,
                status);
    }

    /**
     * One instance can serve many reads and writes. It holds no per-call state apart from the
     * cached delegates and the starting values.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<BasicEventInfoModel> {

        public final Gson gson;
        /**
         * Volatile so that a delegate stored by one thread is seen by others. If two threads find
         * the cache empty together, both fetch an adapter, each uses its own, and the last store
         * remains.
         */
        public volatile TypeAdapter<EventAccessType> accessTypeAdapter;
        /**
         * One String adapter serves logo, the three location keys and name.
         */
        public volatile TypeAdapter<String> stringAdapter;
        /**
         * Shared by event_id, start_date and end_date in both write and read.
         */
        public volatile TypeAdapter<Long> longAdapter;
        /**
         * Used for the status key in both directions.
         */
        public volatile TypeAdapter<EventStatus> statusAdapter;
        /**
         * Starting values for the object fields in read, kept when a key is absent or null. In
         * read, accessType starts from defaultAccessType, bannerUrl from defaultName, venue from
         * defaultUrl, city from defaultImageUrl, stateAcronym from defaultLocation, name from
         * defaultStartDate and status from defaultStatus. All are null here, so such a key makes
         * construction fail.
         */
        public EventAccessType defaultAccessType = null;
        public String defaultName = null;
        public String defaultUrl = null;
        public String defaultImageUrl = null;
        public String defaultLocation = null;
        public String defaultStartDate = null;
        public EventStatus defaultStatus = null;

        /**
         * The Gson instance is used only to look up delegate adapters, never to serialize
         * directly.
         */
        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter jsonWriter, BasicEventInfoModel object) throws IOException {
            // A null event is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // read uses the same keys, so output written here reads back to an equal object.
            jsonWriter.beginObject();
            // event_id maps to id and start_date and end_date to the two times. role maps to
            // accessType and logo to bannerUrl. location_venue, location_city and location_state
            // map to venue, city and stateAcronym, and name and status keep their own names.
            jsonWriter.name("event_id");
            // All three long keys share one cached Long adapter, so after the first of them fills
            // the cache the other two find it set.
            TypeAdapter<Long> longTypeAdapter = this.longAdapter;
            if (longTypeAdapter == null) {
                longTypeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
                this.longAdapter = longTypeAdapter;
            }
            // getId returns a long, which is boxed here for the Long adapter.
            longTypeAdapter.write(jsonWriter, object.getId());
            jsonWriter.name("start_date");
            TypeAdapter<Long> longTypeAdapter1 = this.longAdapter;
            if (longTypeAdapter1 == null) {
                longTypeAdapter1 = MiscHelpers.getTypeAdapter(gson, Long.class);
                this.longAdapter = longTypeAdapter1;
            }
            longTypeAdapter1.write(jsonWriter, object.getStartTime());
            jsonWriter.name("end_date");
            TypeAdapter<Long> longTypeAdapter2 = this.longAdapter;
            if (longTypeAdapter2 == null) {
                longTypeAdapter2 = MiscHelpers.getTypeAdapter(gson, Long.class);
                this.longAdapter = longTypeAdapter2;
            }
            longTypeAdapter2.write(jsonWriter, object.getEndTime());
            jsonWriter.name("role");
            // Each object field writes JSON null when its getter returns null. An
            // AutoValue_BasicEventInfoModel never does, because its constructor rejects nulls.
            if (object.getAccessType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<EventAccessType> eventAccessTypeTypeAdapter = this.accessTypeAdapter;
                if (eventAccessTypeTypeAdapter == null) {
                    eventAccessTypeTypeAdapter = MiscHelpers.getTypeAdapter(gson, EventAccessType.class);
                    this.accessTypeAdapter = eventAccessTypeTypeAdapter;
                }
                // The enum adapter decides how the role is spelled in JSON, and writing and
                // reading go through the same cached instance.
                eventAccessTypeTypeAdapter.write(jsonWriter, object.getAccessType());
            }
            jsonWriter.name("logo");
            if (object.getBannerUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                    stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
                    this.stringAdapter = stringTypeAdapter;
                }
                stringTypeAdapter.write(jsonWriter, object.getBannerUrl());
            }
            jsonWriter.name("location_venue");
            if (object.getVenue() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter1 = this.stringAdapter;
                if (stringTypeAdapter1 == null) {
                    stringTypeAdapter1 = MiscHelpers.getTypeAdapter(gson, String.class);
                    this.stringAdapter = stringTypeAdapter1;
                }
                stringTypeAdapter1.write(jsonWriter, object.getVenue());
            }
            jsonWriter.name("location_city");
            if (object.getCity() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter2 = this.stringAdapter;
                if (stringTypeAdapter2 == null) {
                    stringTypeAdapter2 = MiscHelpers.getTypeAdapter(gson, String.class);
                    this.stringAdapter = stringTypeAdapter2;
                }
                stringTypeAdapter2.write(jsonWriter, object.getCity());
            }
            jsonWriter.name("location_state");
            if (object.getStateAcronym() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter3 = this.stringAdapter;
                if (stringTypeAdapter3 == null) {
                    stringTypeAdapter3 = MiscHelpers.getTypeAdapter(gson, String.class);
                    this.stringAdapter = stringTypeAdapter3;
                }
                stringTypeAdapter3.write(jsonWriter, object.getStateAcronym());
            }
            jsonWriter.name("name");
            if (object.getName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringTypeAdapter4 = this.stringAdapter;
                if (stringTypeAdapter4 == null) {
                    stringTypeAdapter4 = MiscHelpers.getTypeAdapter(gson, String.class);
                    this.stringAdapter = stringTypeAdapter4;
                }
                stringTypeAdapter4.write(jsonWriter, object.getName());
            }
            jsonWriter.name("status");
            if (object.getStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<EventStatus> eventStatusTypeAdapter = this.statusAdapter;
                if (eventStatusTypeAdapter == null) {
                    eventStatusTypeAdapter = MiscHelpers.getTypeAdapter(gson, EventStatus.class);
                    this.statusAdapter = eventStatusTypeAdapter;
                }
                eventStatusTypeAdapter.write(jsonWriter, object.getStatus());
            }
            // All ten keys are written for every non-null event, including those whose value is
            // null.
            jsonWriter.endObject();
        }

        @SuppressWarnings("unchecked")
        @Override
        public BasicEventInfoModel read(JsonReader jsonReader) throws IOException {
            // A JSON null stands for no event: it is consumed and null is returned without
            // building anything.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject fails on anything other than an object, such as an array or a bare
            // number, so malformed input surfaces as an exception rather than a half-filled event.
            jsonReader.beginObject();
            // The longs start at zero, so an absent or null event_id, start_date or end_date reads
            // as 0 instead of failing.
            long id = 0L;
            long startTimeInSeconds = 0L;
            long endTimeInSeconds = 0L;
            EventAccessType accessType = this.defaultAccessType;
            String bannerUrl = this.defaultName;
            String venue = this.defaultUrl;
            String city = this.defaultImageUrl;
            String stateAcronym = this.defaultLocation;
            String name = this.defaultStartDate;
            EventStatus status = this.defaultStatus;
            // Keys may come in any order, and a repeated key overwrites the earlier value, so the
            // last one wins.
            while (jsonReader.hasNext()) {
                // The name must be consumed before peeking, so that the null check below looks at
                // this key's value.
                String _name = jsonReader.nextName();
                // A null value is consumed and the field keeps its current value, so {"logo":
                // null} leaves bannerUrl at its starting value.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "event_id": {
                        TypeAdapter<Long> longTypeAdapter = this.longAdapter;
                        if (longTypeAdapter == null) {
                            longTypeAdapter = MiscHelpers.getTypeAdapter(gson, Long.class);
                            this.longAdapter = longTypeAdapter;
                        }
                        // The adapter's Long unboxes into the local long. A JSON null never
                        // reaches this point because of the check above.
                        id = longTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "start_date": {
                        TypeAdapter<Long> longTypeAdapter1 = this.longAdapter;
                        if (longTypeAdapter1 == null) {
                            longTypeAdapter1 = MiscHelpers.getTypeAdapter(gson, Long.class);
                            this.longAdapter = longTypeAdapter1;
                        }
                        startTimeInSeconds = longTypeAdapter1.read(jsonReader);
                        break;
                    }
                    case "end_date": {
                        TypeAdapter<Long> longTypeAdapter2 = this.longAdapter;
                        if (longTypeAdapter2 == null) {
                            longTypeAdapter2 = MiscHelpers.getTypeAdapter(gson, Long.class);
                            this.longAdapter = longTypeAdapter2;
                        }
                        endTimeInSeconds = longTypeAdapter2.read(jsonReader);
                        break;
                    }
                    // The role value is read through the EventAccessType adapter, which decides
                    // which spellings it accepts.
                    case "role": {
                        TypeAdapter<EventAccessType> eventAccessTypeTypeAdapter = this.accessTypeAdapter;
                        if (eventAccessTypeTypeAdapter == null) {
                            eventAccessTypeTypeAdapter = MiscHelpers.getTypeAdapter(gson, EventAccessType.class);
                            this.accessTypeAdapter = eventAccessTypeTypeAdapter;
                        }
                        accessType = eventAccessTypeTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "logo": {
                        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                        if (stringTypeAdapter == null) {
                            stringTypeAdapter = MiscHelpers.getTypeAdapter(gson, String.class);
                            this.stringAdapter = stringTypeAdapter;
                        }
                        bannerUrl = stringTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "location_venue": {
                        TypeAdapter<String> stringTypeAdapter1 = this.stringAdapter;
                        if (stringTypeAdapter1 == null) {
                            stringTypeAdapter1 = MiscHelpers.getTypeAdapter(gson, String.class);
                            this.stringAdapter = stringTypeAdapter1;
                        }
                        venue = stringTypeAdapter1.read(jsonReader);
                        break;
                    }
                    case "location_city": {
                        TypeAdapter<String> stringTypeAdapter2 = this.stringAdapter;
                        if (stringTypeAdapter2 == null) {
                            stringTypeAdapter2 = MiscHelpers.getTypeAdapter(gson, String.class);
                            this.stringAdapter = stringTypeAdapter2;
                        }
                        city = stringTypeAdapter2.read(jsonReader);
                        break;
                    }
                    case "location_state": {
                        TypeAdapter<String> stringTypeAdapter3 = this.stringAdapter;
                        if (stringTypeAdapter3 == null) {
                            stringTypeAdapter3 = MiscHelpers.getTypeAdapter(gson, String.class);
                            this.stringAdapter = stringTypeAdapter3;
                        }
                        stateAcronym = stringTypeAdapter3.read(jsonReader);
                        break;
                    }
                    case "name": {
                        TypeAdapter<String> stringTypeAdapter4 = this.stringAdapter;
                        if (stringTypeAdapter4 == null) {
                            stringTypeAdapter4 = MiscHelpers.getTypeAdapter(gson, String.class);
                            this.stringAdapter = stringTypeAdapter4;
                        }
                        name = stringTypeAdapter4.read(jsonReader);
                        break;
                    }
                    case "status": {
                        TypeAdapter<EventStatus> eventStatusTypeAdapter = this.statusAdapter;
                        if (eventStatusTypeAdapter == null) {
                            eventStatusTypeAdapter = MiscHelpers.getTypeAdapter(gson, EventStatus.class);
                            this.statusAdapter = eventStatusTypeAdapter;
                        }
                        status = eventStatusTypeAdapter.read(jsonReader);
                        break;
                    }
                    // An unknown key has its whole value skipped, including nested objects and
                    // arrays, so extra fields do not stop the read.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // endObject consumes the closing brace, leaving the reader just after this event so an
            // enclosing adapter can move on to the next element.
            jsonReader.endObject();
            // Construction fails if any object field is still null. For example,
            // {"event_id":7,"name":"A"} gives id 7 and both times 0 but no role, so the
            // constructor throws NullPointerException with "Null accessType".
            return new AutoValue_BasicEventInfoModel(
                    id,
                    startTimeInSeconds,
                    endTimeInSeconds,
                    accessType,
                    bannerUrl,
                    venue,
                    city,
                    stateAcronym,
                    name,
                    status);
        }
    }

}
