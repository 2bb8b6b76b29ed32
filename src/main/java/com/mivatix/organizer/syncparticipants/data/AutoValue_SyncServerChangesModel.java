/*
 * Converts one server-side participant change to and from a JSON object with eleven keys, from
 * "status" and "txt_number" through "reg_num" and "custom_form". The nested GsonTypeAdapter caches
 * delegate adapters in volatile fields, and one cached String adapter serves all five string keys
 * while one Long adapter serves both primitive long keys. Writing always emits every key in a
 * fixed order, writing nullable values as JSON null, and uses StaticHelpers to write a long
 * followed by the next key name. Reading starts from default values, overwrites them per key in
 * any order, skips unknown keys and nulls, and passes the results to the constructor.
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
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AutoValue_SyncServerChangesModel extends $AutoValue_SyncServerChangesModel {

    /**
     * Of the parameters only ticketTypeId, checkedIn and registerNumber are primitives; time is a
     * boxed Long, so a missing time stays null instead of becoming 0.
     */
    public AutoValue_SyncServerChangesModel(
            final SyncServerChangeStatus serverChangeStatus,
            final String ticketCode,
            final long ticketTypeId,
            final String firstName,
            final String lastName,
            final String email,
            final boolean checkedIn,
            final Long time,
            final String orderNumber,
            final long registerNumber,
            final List<ParticipantFormValuesModel> participantFormValuesModel) {
        super(serverChangeStatus, ticketCode, ticketTypeId, firstName, lastName, email, checkedIn, time, orderNumber, registerNumber, participantFormValuesModel);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<SyncServerChangesModel> {
        public final Gson gson;
        /**
         * Each adapter field is filled the first time any key that uses it is handled, whether
         * during read or write.
         */
        public volatile TypeAdapter statusAdapter;
        /**
         * Shared by "txt_number", "first_name", "last_name", "email" and "order_num", so the first
         * of those handled fills it for the rest.
         */
        public volatile TypeAdapter stringAdapter;
        /**
         * Shared by "ticket_type_id" and "reg_num", both primitive longs.
         */
        public volatile TypeAdapter longAdapter;
        public volatile TypeAdapter booleanAdapter;
        /**
         * Kept apart from longAdapter because it serves the nullable "time" value, although it is
         * also fetched for Long.
         */
        public volatile TypeAdapter timeAdapter;
        public volatile TypeAdapter customFormAdapter;
        /**
         * Starting values for read; each one survives into the model when its key is missing or
         * its value is JSON null.
         */
        public SyncServerChangeStatus defaultServerChangeStatus = null;
        public String defaultTicketCode = null;
        public long defaultTicketTypeId = 0L;
        public String defaultFirstName = null;
        public String defaultLastName = null;
        public String defaultEmail = null;
        public Long defaultTime = null;
        public String defaultOrderNumber = null;
        public long defaultRegisterNumber = 0L;
        /**
         * A missing or null "custom_form" gives the model this shared empty list, never null.
         */
        public List<ParticipantFormValuesModel> defaultParticipantFormValuesModel = Collections.emptyList();

        public GsonTypeAdapter(com.google.gson.Gson gson) {
            this.gson = gson;
        }

        @Override
        public final void write(JsonWriter jsonWriter, SyncServerChangesModel object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("status");
            // Status, like every reference-typed field here, is written as JSON null when absent
            // so the key always appears.
            if (object.getServerChangeStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter = statusAdapter;
                if (typeAdapter == null) {
                    typeAdapter = MiscHelpers.getAdapter(gson, SyncServerChangeStatus.class);
                    statusAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.getServerChangeStatus());
            }
            jsonWriter.name("txt_number");
            if (object.getTicketCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter = stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                    stringAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.getTicketCode());
            }
            jsonWriter.name("ticket_type_id");
            // ticket_type_id is written with no null check since its getter returns a primitive
            // long.
            TypeAdapter typeAdapter = longAdapter;
            if (typeAdapter == null) {
                typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                longAdapter = typeAdapter;
            }
            // The Long adapter writes the ticket type id, and "first_name" is the key this call
            // leaves pending; the first-name value written next is not preceded by its own name
            // call.
            StaticHelpers.writeLongThenName(object.getTicketTypeId(), typeAdapter, jsonWriter, "first_name");
            if (object.getFirstName() == null) {
                jsonWriter.nullValue();
            } else {
                // Each string branch checks the shared cache again because any branch may be the
                // first to run.
                TypeAdapter typeAdapter2 = stringAdapter;
                if (typeAdapter2 == null) {
                    typeAdapter2 = MiscHelpers.getAdapter(gson, String.class);
                    stringAdapter = typeAdapter2;
                }
                typeAdapter2.write(jsonWriter, object.getFirstName());
            }
            jsonWriter.name("last_name");
            if (object.getLastName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter3 = stringAdapter;
                if (typeAdapter3 == null) {
                    typeAdapter3 = MiscHelpers.getAdapter(gson, String.class);
                    stringAdapter = typeAdapter3;
                }
                typeAdapter3.write(jsonWriter, object.getLastName());
            }
            jsonWriter.name("email");
            if (object.getEmail() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter4 = stringAdapter;
                if (typeAdapter4 == null) {
                    typeAdapter4 = MiscHelpers.getAdapter(gson, String.class);
                    stringAdapter = typeAdapter4;
                }
                typeAdapter4.write(jsonWriter, object.getEmail());
            }
            jsonWriter.name("check_in");
            // check_in is always a boolean value, never null, because isCheckedIn returns a
            // primitive.
            TypeAdapter typeAdapter5 = booleanAdapter;
            if (typeAdapter5 == null) {
                typeAdapter5 = MiscHelpers.getAdapter(gson, Boolean.class);
                booleanAdapter = typeAdapter5;
            }
            typeAdapter5.write(jsonWriter, object.isCheckedIn());
            jsonWriter.name("time");
            // A null time is written as "time": null, and because read skips nulls it reads back
            // as null, matching defaultTime.
            if (object.getTime() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter6 = timeAdapter;
                if (typeAdapter6 == null) {
                    typeAdapter6 = MiscHelpers.getAdapter(gson, Long.class);
                    timeAdapter = typeAdapter6;
                }
                typeAdapter6.write(jsonWriter, object.getTime());
            }
            jsonWriter.name("order_num");
            if (object.getOrderNumber() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter7 = stringAdapter;
                if (typeAdapter7 == null) {
                    typeAdapter7 = MiscHelpers.getAdapter(gson, String.class);
                    stringAdapter = typeAdapter7;
                }
                typeAdapter7.write(jsonWriter, object.getOrderNumber());
            }
            jsonWriter.name("reg_num");
            // Reuses the same cached Long adapter as ticket_type_id.
            TypeAdapter typeAdapter8 = longAdapter;
            if (typeAdapter8 == null) {
                typeAdapter8 = MiscHelpers.getAdapter(gson, Long.class);
                longAdapter = typeAdapter8;
            }
            // Writes the register number and then the "custom_form" key; the branch below supplies
            // that key's value.
            StaticHelpers.writeLongThenName(object.getRegisterNumber(), typeAdapter8, jsonWriter, "custom_form");
            // A null list is written as JSON null and reads back as the empty default list.
            if (object.getParticipantFormValuesModel() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter typeAdapter9 = customFormAdapter;
                if (typeAdapter9 == null) {
                    typeAdapter9 = gson.getAdapter(TypeToken.getParameterized(List.class, ParticipantFormValuesModel.class));
                    customFormAdapter = typeAdapter9;
                }
                typeAdapter9.write(jsonWriter, object.getParticipantFormValuesModel());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public final SyncServerChangesModel read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            SyncServerChangeStatus serverChangeStatus = defaultServerChangeStatus;
            String ticketCode = defaultTicketCode;
            long ticketTypeId = defaultTicketTypeId;
            String firstName = defaultFirstName;
            String lastName = defaultLastName;
            String email = defaultEmail;
            // checkedIn starts false directly, with no matching default field; a change without
            // "check_in" reads as not checked in.
            boolean checkedIn = false;
            Long time = defaultTime;
            String orderNumber = defaultOrderNumber;
            long registerNumber = defaultRegisterNumber;
            List participantFormValuesModel = defaultParticipantFormValuesModel;
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // Nulls are skipped before the switch, so the primitive unboxing casts below never
                // meet a null value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "status": {
                        TypeAdapter typeAdapter = statusAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, SyncServerChangeStatus.class);
                            statusAdapter = typeAdapter;
                        }
                        serverChangeStatus = (SyncServerChangeStatus) typeAdapter.read(reader);
                        break;
                    }
                    case "txt_number": {
                        TypeAdapter typeAdapter = stringAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                            stringAdapter = typeAdapter;
                        }
                        ticketCode = (String) typeAdapter.read(reader);
                        break;
                    }
                    case "ticket_type_id": {
                        TypeAdapter typeAdapter = longAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                            longAdapter = typeAdapter;
                        }
                        // Unboxes to the primitive id; for example
                        // {"ticket_type_id":7,"reg_num":12} sets 7 and 12 and leaves every other
                        // field at its default.
                        ticketTypeId = (long) typeAdapter.read(reader);
                        break;
                    }
                    case "first_name": {
                        TypeAdapter typeAdapter = stringAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                            stringAdapter = typeAdapter;
                        }
                        firstName = (String) typeAdapter.read(reader);
                        break;
                    }
                    case "last_name": {
                        TypeAdapter typeAdapter = stringAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                            stringAdapter = typeAdapter;
                        }
                        lastName = (String) typeAdapter.read(reader);
                        break;
                    }
                    case "email": {
                        TypeAdapter typeAdapter = stringAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                            stringAdapter = typeAdapter;
                        }
                        email = (String) typeAdapter.read(reader);
                        break;
                    }
                    case "check_in": {
                        TypeAdapter typeAdapter = booleanAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, Boolean.class);
                            booleanAdapter = typeAdapter;
                        }
                        // The Boolean result is unboxed into the primitive flag.
                        checkedIn = (boolean) typeAdapter.read(reader);
                        break;
                    }
                    case "time": {
                        TypeAdapter typeAdapter = timeAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                            timeAdapter = typeAdapter;
                        }
                        // Kept boxed so that a present time of 0 stays distinguishable from an
                        // absent one.
                        time = (Long) typeAdapter.read(reader);
                        break;
                    }
                    case "order_num": {
                        TypeAdapter typeAdapter = stringAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, String.class);
                            stringAdapter = typeAdapter;
                        }
                        orderNumber = (String) typeAdapter.read(reader);
                        break;
                    }
                    case "reg_num": {
                        TypeAdapter typeAdapter = longAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = MiscHelpers.getAdapter(gson, Long.class);
                            longAdapter = typeAdapter;
                        }
                        registerNumber = (long) typeAdapter.read(reader);
                        break;
                    }
                    case "custom_form": {
                        TypeAdapter typeAdapter = customFormAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, ParticipantFormValuesModel.class));
                            customFormAdapter = typeAdapter;
                        }
                        participantFormValuesModel = (List<ParticipantFormValuesModel>) typeAdapter.read(reader);
                        break;
                    }
                    // Unknown keys are consumed with skipValue so that the loop resumes at the
                    // next name.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            // Eleven values go positionally into the constructor, so the argument order must match
            // its parameter list.
            return new AutoValue_SyncServerChangesModel(serverChangeStatus, ticketCode, ticketTypeId, firstName, lastName, email, checkedIn, time, orderNumber, registerNumber, participantFormValuesModel);
        }
    }

}
