/*
 * Serializes and deserializes EventStatsModel to and from one JSON object with Gson, using keys
 * that often differ from the getter names. The abstract class only forwards its constructor
 * arguments to $$AutoValue_EventStatsModel, and the nested GsonTypeAdapter does the rest. write
 * emits every key in a fixed order and writes explicit nulls for absent reference values. read
 * starts each component at a default, overwrites it for each recognized non-null key, and builds
 * an AutoValue_EventStatsModel. Both methods share one lazily filled cache of delegate adapters
 * per value type, taken from the Gson instance passed at construction.
 */
package com.mivatix.organizer.eventstats.data;

import static app.callbacks.MiscHelpers.getTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Abstract type whose own members are only a pass-through constructor and the nested Gson adapter.
 */
public abstract class $AutoValue_EventStatsModel extends $$AutoValue_EventStatsModel {

    /**
     * Hands all 25 components to the superclass constructor positionally and unchanged, with no
     * checks or copying here. Seven parameters are long, three are int, three are boolean and five
     * are String, so a reordering of same-typed arguments would still compile and silently swap
     * values.
     */
    public $AutoValue_EventStatsModel(
            String name,
            EventStatus status,
            long id,
            long startTime,
            long endTime,
            EventAccessType accessLevel,
            String bannerUrl,
            String venue,
            String city,
            String stateAcronym,
            long lastUpdatedWhen,
            Currency currency,
            long totalSalesInCents,
            long totalPendingSalesInCents,
            int checkins,
            long totalSalesInCentsMinusFee,
            int totalPendingSalesQuantity,
            int totalSalesQuantity,
            List<TicketTypeModel> ticketTypes,
            List<TotalCheckinsModel> chartData,
            boolean supportsMultiCheckin,
            List<MultipleCheckInInstanceModel> checkInInstances,
            LabelConfiguration labelConfiguration,
            boolean isMeetingRoom,
            boolean enabledToPrint) {
        super(name, status, id, startTime, endTime, accessLevel, bannerUrl, venue, city, stateAcronym, lastUpdatedWhen, currency, totalSalesInCents, totalPendingSalesInCents, checkins, totalSalesInCentsMinusFee, totalPendingSalesQuantity, totalSalesQuantity, ticketTypes, chartData, supportsMultiCheckin, checkInInstances, labelConfiguration, isMeetingRoom, enabledToPrint);
    }

    /**
     * Gson TypeAdapter that maps EventStatsModel to one JSON object. Apart from the adapter cache,
     * its fields are only read by read and write, so no per-call state is kept between calls.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<EventStatsModel> {
        /**
         * Source of every delegate adapter; fixed at construction, it decides how nested types
         * such as EventStatus, Currency, LabelConfiguration and the list element models are
         * encoded.
         */
        public final Gson gson;

        /**
         * Delegate adapter cache, one field per value type rather than per component: longAdapter,
         * for instance, serves event_id, start_date, end_date, lastUpdatedWhen and three sales
         * totals. Each starts null and is filled on first use by either write or read, and
         * volatile makes a stored adapter visible to other threads.
         */
        public volatile TypeAdapter<String> stringAdapter;
        public volatile TypeAdapter<EventStatus> statusAdapter;
        public volatile TypeAdapter<Long> longAdapter;
        public volatile TypeAdapter<EventAccessType> accessLevelAdapter;
        public volatile TypeAdapter<Currency> currencyAdapter;
        public volatile TypeAdapter<Integer> intAdapter;
        public volatile TypeAdapter<List<TicketTypeModel>> listTicketTypeModelAdapter;
        public volatile TypeAdapter<List<TotalCheckinsModel>> listTotalCheckinsModelAdapter;
        public volatile TypeAdapter<Boolean> booleanAdapter;
        public volatile TypeAdapter<List<MultipleCheckInInstanceModel>> listMultipleCheckInInstanceModelAdapter;
        public volatile TypeAdapter<LabelConfiguration> labelConfigurationAdapter;
        /**
         * Starting values that read gives to reference-typed components whose key is missing or
         * null in the input. They are public and non-final, so a caller can change them on this
         * instance before reading; each read call copies them afresh into locals.
         */
        public String defaultName = null;
        public EventStatus defaultStatus = null;
        public EventAccessType defaultAccessLevel = null;
        public String defaultBannerUrl = null;
        public String defaultVenue = null;
        public String defaultCity = null;
        public String defaultStateAcronym = null;
        public Currency defaultCurrency = null;
        /**
         * List defaults are Collections.emptyList(), so a model read without ticket_types,
         * check_in_statistics or multiple_checkin_instances gets a non-null but immutable list
         * shared by every such model, and adding to it throws UnsupportedOperationException.
         */
        public List<TicketTypeModel> defaultTicketTypes = Collections.emptyList();
        public List<TotalCheckinsModel> defaultChartData = Collections.emptyList();
        public List<MultipleCheckInInstanceModel> defaultCheckInInstances = Collections.emptyList();
        public LabelConfiguration defaultLabelConfiguration = null;

        /**
         * Only stores gson; no delegate lookup happens until the first read or write needs one.
         */
        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Writes all 25 components under their JSON keys and emits every key even when its value
         * is null, so the output object always has the same shape. The keys written here must
         * match the case labels in read, or a round trip drops that value back to its default.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void write(JsonWriter jsonWriter, EventStatsModel object) throws IOException {
            // A null model becomes a bare JSON null instead of an object, matching read, which
            // returns null for a NULL token.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("name");
            // A null reference component is written as an explicit null rather than omitted. read
            // skips such nulls, so the value reads back as the matching default field: null as
            // declared, but the new value if a caller changed that default.
            if (object.getName() == null) {
                jsonWriter.nullValue();
            } else {
                // Cache pattern used throughout: read the volatile field once into a local, fetch
                // via getTypeAdapter only if it is still null, then store it. Two threads racing
                // here may both fetch and both store; the later store replaces the earlier, and
                // each thread goes on with its own local.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    this.stringAdapter = stringAdapter = getTypeAdapter(gson, String.class);
                }
                stringAdapter.write(jsonWriter, object.getName());
            }
            jsonWriter.name("status");
            if (object.getStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<EventStatus> statusAdapter = this.statusAdapter;
                if (statusAdapter == null) {
                    this.statusAdapter = statusAdapter = getTypeAdapter(gson, EventStatus.class);
                }
                statusAdapter.write(jsonWriter, object.getStatus());
            }
            // JSON keys do not follow the getter names: the id goes out as event_id, and the start
            // and end times as start_date and end_date.
            jsonWriter.name("event_id");
            // The id, times, totals, counts and flags have no null branch and always go through
            // the delegate adapter. The same longAdapter cache is re-read before each of them, so
            // on a first call it is fetched only once and reused for the later long keys.
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
                this.longAdapter = longAdapter = getTypeAdapter(gson, Long.class);
            }
            longAdapter.write(jsonWriter, object.getId());
            jsonWriter.name("start_date");
            TypeAdapter<Long> longAdapter1 = this.longAdapter;
            if (longAdapter1 == null) {
                this.longAdapter = longAdapter1 = getTypeAdapter(gson, Long.class);
            }
            longAdapter1.write(jsonWriter, object.getStartTime());
            jsonWriter.name("end_date");
            TypeAdapter<Long> longAdapter2 = this.longAdapter;
            if (longAdapter2 == null) {
                this.longAdapter = longAdapter2 = getTypeAdapter(gson, Long.class);
            }
            longAdapter2.write(jsonWriter, object.getEndTime());
            // accessLevel is keyed as role.
            jsonWriter.name("role");
            if (object.getAccessLevel() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<EventAccessType> accessLevelAdapter = this.accessLevelAdapter;
                if (accessLevelAdapter == null) {
                    this.accessLevelAdapter = accessLevelAdapter = getTypeAdapter(gson, EventAccessType.class);
                }
                accessLevelAdapter.write(jsonWriter, object.getAccessLevel());
            }
            // bannerUrl is keyed as logo; venue, city and stateAcronym follow as location_venue,
            // location_city and location_state.
            jsonWriter.name("logo");
            if (object.getBannerUrl() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                    this.stringAdapter = stringAdapter1 = getTypeAdapter(gson, String.class);
                }
                stringAdapter1.write(jsonWriter, object.getBannerUrl());
            }
            jsonWriter.name("location_venue");
            if (object.getVenue() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    this.stringAdapter = stringAdapter2 = getTypeAdapter(gson, String.class);
                }
                stringAdapter2.write(jsonWriter, object.getVenue());
            }
            jsonWriter.name("location_city");
            if (object.getCity() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                if (stringAdapter3 == null) {
                    this.stringAdapter = stringAdapter3 = getTypeAdapter(gson, String.class);
                }
                stringAdapter3.write(jsonWriter, object.getCity());
            }
            jsonWriter.name("location_state");
            if (object.getStateAcronym() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter4 = this.stringAdapter;
                if (stringAdapter4 == null) {
                    this.stringAdapter = stringAdapter4 = getTypeAdapter(gson, String.class);
                }
                stringAdapter4.write(jsonWriter, object.getStateAcronym());
            }
            // lastUpdatedWhen and enabledToPrint are the only camelCase keys; this one is written
            // with the same long adapter as the totals.
            jsonWriter.name("lastUpdatedWhen");
            TypeAdapter<Long> longAdapter3 = this.longAdapter;
            if (longAdapter3 == null) {
                this.longAdapter = longAdapter3 = getTypeAdapter(gson, Long.class);
            }
            longAdapter3.write(jsonWriter, object.getLastUpdatedWhen());
            jsonWriter.name("currency");
            if (object.getCurrency() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Currency> currencyAdapter = this.currencyAdapter;
                if (currencyAdapter == null) {
                    this.currencyAdapter = currencyAdapter = getTypeAdapter(gson, Currency.class);
                }
                currencyAdapter.write(jsonWriter, object.getCurrency());
            }
            // Sales keys pair with components as follows: txt_total_sale for totalSalesInCents,
            // txt_total_org for totalPendingSalesInCents, txt_total_qty for checkins,
            // txt_total_sale_pending for totalSalesInCentsMinusFee, txt_total_qty_pending for
            // totalPendingSalesQuantity and total_check_in for totalSalesQuantity. read uses the
            // same pairings, so a value written under one of these keys is read back into the same
            // component.
            jsonWriter.name("txt_total_sale");
            TypeAdapter<Long> longAdapter4 = this.longAdapter;
            if (longAdapter4 == null) {
                this.longAdapter = longAdapter4 = getTypeAdapter(gson, Long.class);
            }
            longAdapter4.write(jsonWriter, object.getTotalSalesInCents());
            jsonWriter.name("txt_total_org");
            TypeAdapter<Long> longAdapter5 = this.longAdapter;
            if (longAdapter5 == null) {
                this.longAdapter = longAdapter5 = getTypeAdapter(gson, Long.class);
            }
            longAdapter5.write(jsonWriter, object.getTotalPendingSalesInCents());
            // Counts go through the Integer adapter, and checkins is the value stored under
            // txt_total_qty, as the keys stand.
            jsonWriter.name("txt_total_qty");
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = getTypeAdapter(gson, Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCheckins());
            jsonWriter.name("txt_total_sale_pending");
            TypeAdapter<Long> longAdapter6 = this.longAdapter;
            if (longAdapter6 == null) {
                this.longAdapter = longAdapter6 = getTypeAdapter(gson, Long.class);
            }
            longAdapter6.write(jsonWriter, object.getTotalSalesInCentsMinusFee());
            jsonWriter.name("txt_total_qty_pending");
            TypeAdapter<Integer> intAdapter1 = this.intAdapter;
            if (intAdapter1 == null) {
                this.intAdapter = intAdapter1 = getTypeAdapter(gson, Integer.class);
            }
            intAdapter1.write(jsonWriter, object.getTotalPendingSalesQuantity());
            // total_check_in carries getTotalSalesQuantity(), not getCheckins(); read maps this
            // key back to totalSalesQuantity.
            jsonWriter.name("total_check_in");
            TypeAdapter<Integer> intAdapter2 = this.intAdapter;
            if (intAdapter2 == null) {
                this.intAdapter = intAdapter2 = getTypeAdapter(gson, Integer.class);
            }
            intAdapter2.write(jsonWriter, object.getTotalSalesQuantity());
            jsonWriter.name("ticket_types");
            if (object.getTicketTypes() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<TicketTypeModel>> listTicketTypeModelAdapter = this.listTicketTypeModelAdapter;
                if (listTicketTypeModelAdapter == null) {
                    // List components need a parameterized TypeToken because List<TicketTypeModel>
                    // loses its element type at runtime. gson.getAdapter returns an adapter typed
                    // by that token's wildcard, hence the raw cast and the unchecked suppression
                    // on the method.
                    this.listTicketTypeModelAdapter = listTicketTypeModelAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, TicketTypeModel.class));
                }
                listTicketTypeModelAdapter.write(jsonWriter, object.getTicketTypes());
            }
            // chartData is keyed as check_in_statistics.
            jsonWriter.name("check_in_statistics");
            if (object.getChartData() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<TotalCheckinsModel>> listTotalCheckinsModelAdapter = this.listTotalCheckinsModelAdapter;
                if (listTotalCheckinsModelAdapter == null) {
                    this.listTotalCheckinsModelAdapter = listTotalCheckinsModelAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, TotalCheckinsModel.class));
                }
                listTotalCheckinsModelAdapter.write(jsonWriter, object.getChartData());
            }
            // supportsMultiCheckin is keyed as multiple_checkin; all three boolean flags share
            // booleanAdapter.
            jsonWriter.name("multiple_checkin");
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = getTypeAdapter(gson, Boolean.class);
            }
            booleanAdapter.write(jsonWriter, object.isSupportsMultiCheckin());
            // The instances come from getMultipleCheckInInstances() and go under
            // multiple_checkin_instances; read stores that key into checkInInstances.
            jsonWriter.name("multiple_checkin_instances");
            if (object.getMultipleCheckInInstances() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<MultipleCheckInInstanceModel>> listMultipleCheckInInstanceModelAdapter = this.listMultipleCheckInInstanceModelAdapter;
                if (listMultipleCheckInInstanceModelAdapter == null) {
                    this.listMultipleCheckInInstanceModelAdapter = listMultipleCheckInInstanceModelAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, MultipleCheckInInstanceModel.class));
                }
                listMultipleCheckInInstanceModelAdapter.write(jsonWriter, object.getMultipleCheckInInstances());
            }
            // The nested LabelConfiguration is written by whatever adapter gson resolves for that
            // type, so its inner shape is decided there, not here.
            jsonWriter.name("label_configuration");
            if (object.getLabelConfiguration() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<LabelConfiguration> labelConfigurationAdapter = this.labelConfigurationAdapter;
                if (labelConfigurationAdapter == null) {
                    this.labelConfigurationAdapter = labelConfigurationAdapter = getTypeAdapter(gson, LabelConfiguration.class);
                }
                labelConfigurationAdapter.write(jsonWriter, object.getLabelConfiguration());
            }
            jsonWriter.name("is_meeting_room");
            TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
            if (booleanAdapter1 == null) {
                this.booleanAdapter = booleanAdapter1 = getTypeAdapter(gson, Boolean.class);
            }
            booleanAdapter1.write(jsonWriter, object.isMeetingRoom());
            jsonWriter.name("enabledToPrint");
            TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
            if (booleanAdapter2 == null) {
                this.booleanAdapter = booleanAdapter2 = getTypeAdapter(gson, Boolean.class);
            }
            booleanAdapter2.write(jsonWriter, object.isEnabledToPrint());
            // Closes the object opened at the start, once all 25 keys have been written.
            jsonWriter.endObject();
        }

        /**
         * Reads one JSON object into a new model, or returns null for a JSON null. Keys may come
         * in any order, and absent, null and unrecognized keys are all tolerated. For example,
         * {"event_id": 7, "logo": null, "extra": 1} gives id 7, bannerUrl from defaultBannerUrl,
         * every other number 0, every flag false and the three lists from their defaults.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final EventStatsModel read(JsonReader jsonReader) throws IOException {
            // nextNull consumes the null token, so the caller's reader is left positioned after
            // it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each component starts at its default: reference types from the default fields, and
            // primitives at 0 or false, since no default fields exist for them.
            String name = this.defaultName;
            EventStatus status = this.defaultStatus;
            long id = 0L;
            long startTime = 0L;
            long endTime = 0L;
            EventAccessType accessLevel = this.defaultAccessLevel;
            String bannerUrl = this.defaultBannerUrl;
            String venue = this.defaultVenue;
            String city = this.defaultCity;
            String stateAcronym = this.defaultStateAcronym;
            long lastUpdatedWhen = 0L;
            Currency currency = this.defaultCurrency;
            long totalSalesInCents = 0L;
            long totalPendingSalesInCents = 0L;
            int checkins = 0;
            long totalSalesInCentsMinusFee = 0L;
            int totalPendingSalesQuantity = 0;
            int totalSalesQuantity = 0;
            List<TicketTypeModel> ticketTypes = this.defaultTicketTypes;
            List<TotalCheckinsModel> chartData = this.defaultChartData;
            boolean supportsMultiCheckin = false;
            List<MultipleCheckInInstanceModel> checkInInstances = this.defaultCheckInInstances;
            LabelConfiguration labelConfiguration = this.defaultLabelConfiguration;
            boolean isMeetingRoom = false;
            boolean enabledToPrint = false;
            // Each pass consumes one name and its value. A key that appears twice is read twice,
            // so its last occurrence wins.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and skipped before the switch, so the component keeps
                // its default rather than becoming null. This also means the primitive cases below
                // never unbox a result read from a null token.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The case order differs from write's key order but does not matter, since each
                // key is matched by name.
                switch (_name) {
                    case "ticket_types": {
                        TypeAdapter<List<TicketTypeModel>> listTicketTypeModelAdapter = this.listTicketTypeModelAdapter;
                        if (listTicketTypeModelAdapter == null) {
                            this.listTicketTypeModelAdapter = listTicketTypeModelAdapter = (TypeAdapter) this.gson.getAdapter(TypeToken.getParameterized(List.class, TicketTypeModel.class));
                        }
                        // A non-null array replaces the empty-list default with the list that the
                        // delegate adapter builds.
                        ticketTypes = listTicketTypeModelAdapter.read(jsonReader);
                        break;
                    }
                    case "label_configuration": {
                        TypeAdapter<LabelConfiguration> labelConfigurationAdapter = this.labelConfigurationAdapter;
                        if (labelConfigurationAdapter == null) {
                            this.labelConfigurationAdapter = labelConfigurationAdapter = getTypeAdapter(gson, LabelConfiguration.class);
                        }
                        labelConfiguration = labelConfigurationAdapter.read(jsonReader);
                        break;
                    }
                    case "end_date": {
                        TypeAdapter<Long> longAdapter = this.longAdapter;
                        if (longAdapter == null) {
                            this.longAdapter = longAdapter = getTypeAdapter(gson, Long.class);
                        }
                        // The Long result is unboxed into the primitive local; the NULL check
                        // before the switch keeps a null token from reaching here.
                        endTime = longAdapter.read(jsonReader);
                        break;
                    }
                    case "lastUpdatedWhen": {
                        TypeAdapter<Long> longAdapter1 = this.longAdapter;
                        if (longAdapter1 == null) {
                            this.longAdapter = longAdapter1 = getTypeAdapter(gson, Long.class);
                        }
                        lastUpdatedWhen = longAdapter1.read(jsonReader);
                        break;
                    }
                    case "txt_total_sale": {
                        TypeAdapter<Long> longAdapter2 = this.longAdapter;
                        if (longAdapter2 == null) {
                            this.longAdapter = longAdapter2 = getTypeAdapter(gson, Long.class);
                        }
                        totalSalesInCents = longAdapter2.read(jsonReader);
                        break;
                    }
                    case "txt_total_qty_pending": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = getTypeAdapter(gson, Integer.class);
                        }
                        totalPendingSalesQuantity = intAdapter.read(jsonReader);
                        break;
                    }
                    case "multiple_checkin_instances": {
                        TypeAdapter<List<MultipleCheckInInstanceModel>> listMultipleCheckInInstanceModelAdapter = this.listMultipleCheckInInstanceModelAdapter;
                        if (listMultipleCheckInInstanceModelAdapter == null) {
                            this.listMultipleCheckInInstanceModelAdapter = listMultipleCheckInInstanceModelAdapter = (TypeAdapter) this.gson.getAdapter(TypeToken.getParameterized(List.class, MultipleCheckInInstanceModel.class));
                        }
                        checkInInstances = listMultipleCheckInInstanceModelAdapter.read(jsonReader);
                        break;
                    }
                    case "logo": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            this.stringAdapter = stringAdapter = getTypeAdapter(gson, String.class);
                        }
                        bannerUrl = stringAdapter.read(jsonReader);
                        break;
                    }
                    // total_check_in fills totalSalesQuantity, the same pairing that write uses.
                    case "total_check_in": {
                        TypeAdapter<Integer> intAdapter1 = this.intAdapter;
                        if (intAdapter1 == null) {
                            this.intAdapter = intAdapter1 = getTypeAdapter(gson, Integer.class);
                        }
                        totalSalesQuantity = intAdapter1.read(jsonReader);
                        break;
                    }
                    // role fills accessLevel.
                    case "role": {
                        TypeAdapter<EventAccessType> accessLevelAdapter = this.accessLevelAdapter;
                        if (accessLevelAdapter == null) {
                            this.accessLevelAdapter = accessLevelAdapter = getTypeAdapter(gson, EventAccessType.class);
                        }
                        accessLevel = accessLevelAdapter.read(jsonReader);
                        break;
                    }
                    case "multiple_checkin": {
                        TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
                        if (booleanAdapter1 == null) {
                            this.booleanAdapter = booleanAdapter1 = getTypeAdapter(gson, Boolean.class);
                        }
                        supportsMultiCheckin = booleanAdapter1.read(jsonReader);
                        break;
                    }
                    case "location_venue": {
                        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                        if (stringAdapter1 == null) {
                            this.stringAdapter = stringAdapter1 = getTypeAdapter(gson, String.class);
                        }
                        venue = stringAdapter1.read(jsonReader);
                        break;
                    }
                    case "check_in_statistics": {
                        TypeAdapter<List<TotalCheckinsModel>> listTotalCheckinsModelAdapter = this.listTotalCheckinsModelAdapter;
                        if (listTotalCheckinsModelAdapter == null) {
                            this.listTotalCheckinsModelAdapter = listTotalCheckinsModelAdapter = (TypeAdapter) this.gson.getAdapter(TypeToken.getParameterized(List.class, TotalCheckinsModel.class));
                        }
                        chartData = listTotalCheckinsModelAdapter.read(jsonReader);
                        break;
                    }
                    case "is_meeting_room": {
                        TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
                        if (booleanAdapter2 == null) {
                            this.booleanAdapter = booleanAdapter2 = getTypeAdapter(gson, Boolean.class);
                        }
                        isMeetingRoom = booleanAdapter2.read(jsonReader);
                        break;
                    }
                    case "enabledToPrint": {
                        TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
                        if (booleanAdapter3 == null) {
                            this.booleanAdapter = booleanAdapter3 = getTypeAdapter(gson, Boolean.class);
                        }
                        enabledToPrint = booleanAdapter3.read(jsonReader);
                        break;
                    }
                    case "location_state": {
                        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            this.stringAdapter = stringAdapter2 = getTypeAdapter(gson, String.class);
                        }
                        stateAcronym = stringAdapter2.read(jsonReader);
                        break;
                    }
                    case "event_id": {
                        TypeAdapter<Long> longAdapter3 = this.longAdapter;
                        if (longAdapter3 == null) {
                            this.longAdapter = longAdapter3 = getTypeAdapter(gson, Long.class);
                        }
                        id = longAdapter3.read(jsonReader);
                        break;
                    }
                    case "status": {
                        TypeAdapter<EventStatus> statusAdapter = this.statusAdapter;
                        if (statusAdapter == null) {
                            this.statusAdapter = statusAdapter = getTypeAdapter(gson, EventStatus.class);
                        }
                        status = statusAdapter.read(jsonReader);
                        break;
                    }
                    case "currency": {
                        TypeAdapter<Currency> currencyAdapter = this.currencyAdapter;
                        if (currencyAdapter == null) {
                            this.currencyAdapter = currencyAdapter = getTypeAdapter(gson, Currency.class);
                        }
                        currency = currencyAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            this.stringAdapter = stringAdapter3 = getTypeAdapter(gson, String.class);
                        }
                        name = stringAdapter3.read(jsonReader);
                        break;
                    }
                    // txt_total_org fills totalPendingSalesInCents.
                    case "txt_total_org": {
                        TypeAdapter<Long> longAdapter4 = this.longAdapter;
                        if (longAdapter4 == null) {
                            this.longAdapter = longAdapter4 = getTypeAdapter(gson, Long.class);
                        }
                        totalPendingSalesInCents = longAdapter4.read(jsonReader);
                        break;
                    }
                    case "location_city": {
                        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
                        if (stringAdapter4 == null) {
                            this.stringAdapter = stringAdapter4 = getTypeAdapter(gson, String.class);
                        }
                        city = stringAdapter4.read(jsonReader);
                        break;
                    }
                    // txt_total_sale_pending fills totalSalesInCentsMinusFee.
                    case "txt_total_sale_pending": {
                        TypeAdapter<Long> longAdapter5 = this.longAdapter;
                        if (longAdapter5 == null) {
                            this.longAdapter = longAdapter5 = getTypeAdapter(gson, Long.class);
                        }
                        totalSalesInCentsMinusFee = longAdapter5.read(jsonReader);
                        break;
                    }
                    case "start_date": {
                        TypeAdapter<Long> longAdapter6 = this.longAdapter;
                        if (longAdapter6 == null) {
                            this.longAdapter = longAdapter6 = getTypeAdapter(gson, Long.class);
                        }
                        startTime = longAdapter6.read(jsonReader);
                        break;
                    }
                    // txt_total_qty fills checkins, the same pairing that write uses.
                    case "txt_total_qty": {
                        TypeAdapter<Integer> intAdapter2 = this.intAdapter;
                        if (intAdapter2 == null) {
                            this.intAdapter = intAdapter2 = getTypeAdapter(gson, Integer.class);
                        }
                        checkins = intAdapter2.read(jsonReader);
                        break;
                    }
                    // An unrecognized key is skipped whole, including any nested object or array,
                    // so added fields do not break parsing.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace once hasNext has returned false, leaving the reader
            // positioned right after this object.
            jsonReader.endObject();
           // Builds the result from the locals, so every component holds either its last parsed
           // value or the default it got before the loop.
           return new AutoValue_EventStatsModel(
                    name,
                    status,
                    id,
                    startTime,
                    endTime,
                    accessLevel,
                    bannerUrl,
                    venue,
                    city,
                    stateAcronym,
                    lastUpdatedWhen,
                    currency,
                    totalSalesInCents,
                    totalSalesInCentsMinusFee,
                    totalSalesQuantity,
                    totalPendingSalesInCents,
                    totalPendingSalesQuantity,
                    checkins,
                    ticketTypes,
                    chartData,
                    supportsMultiCheckin,
                    checkInInstances,
                    labelConfiguration,
                    isMeetingRoom,
                    enabledToPrint);
        }
    }

}
