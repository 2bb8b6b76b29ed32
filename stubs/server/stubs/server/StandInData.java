/*
 * Stand-in for the app's backend (the organizer API behind RetrofitFactoryImpl's base URL): the data
 * it keeps and the rules it applies. StandInServer maps the HTTP paths of serverapi/service/* onto
 * the methods here; everything is answered from the seed file and what the clients did since.
 *
 * Seed file (one JSON object, see stubs/server/seed.json). Times are minutes relative to the
 * moment the seed is loaded (negative = in the past), so the data never goes stale:
 *   account: user_id, email, password_md5 (lowercase MD5 hex, as the app sends it in X_PWD),
 *            first_name, last_name, facebook_token (accepted in X_FB_TOKEN), token_ttl_minutes
 *   events[]: event_id, name, status, role, start_at_minutes, end_at_minutes, logo,
 *            location_venue, location_city, location_state, currency, is_meeting_room,
 *            enabled_to_print, multiple_checkin, multiple_checkin_instances, label_configuration,
 *            ticket_types[] {ticket_type_id, name, desc, price_cents, fee_cents, capacity, min_qty,
 *            max_qty}, participants[] {txt_number, ticket_type_id, first_name, last_name, email,
 *            order_num, reg_num, bought_at_minutes, checked_in_at_minutes, cancelled_at_minutes,
 *            custom_form[] {id, label, value}}, pending[] {ticket_type_id, qty, at_minutes},
 *            discount_codes[] {discount_code_id, code, type, value, apply_to, available_qty, used}
 *
 * JSON names of the answers are those the app's Gson adapters read. Where the app has no adapter
 * (check-in/out results, start of a manual order, forgot password) the names are guesses and
 * synonyms are sent or accepted side by side.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class StandInData {

    /** The text the app looks for to tell a duplicate discount code (create and edit). */
    static final String DUPLICATE_CODE_TEXT = "Este código já existe para este evento.";

    /** Error codes BaseRemoteDao reads; 100 is any other error. */
    static final int OTHER = 100, BAD_CREDENTIALS = 102, NOT_FOUND = 104, MISSING_CREDENTIALS = 105,
        TOKEN_EXPIRED = 106;

    /** A refusal answered as {"error_code", "msg"} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        final int http;
        final int code;

        ApiError(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }
    }

    /** An answer: HTTP status and JSON body (null = no body). */
    static final class Reply {
        final int http;
        final JsonElement body;

        Reply(int http, JsonElement body) {
            this.http = http;
            this.body = body;
        }
    }

    private static final class TicketType {
        long id;
        String name;
        String desc;
        long priceCents;
        long feeCents;
        int capacity;
        int minQty;
        int maxQty;
    }

    private static final class Participant {
        String code;
        long ticketTypeId;
        String firstName;
        String lastName;
        String email;
        String orderNum;
        long regNum;
        long boughtAt;
        /** When the server learnt of it (sync "new"). */
        long stamp;
        Long cancelledAt;
        JsonArray customForm = new JsonArray();
    }

    /** Check-in state of one ticket on one list (instance 0 = the event's main list). */
    private static final class Mark {
        boolean in;
        long time;
        long stamp;
    }

    private static final class Pending {
        long ticketTypeId;
        int qty;
        long at;
    }

    private static final class Discount {
        long id;
        String code;
        String type;
        String value;
        JsonElement applyTo;
        JsonElement availableQty;
        long used;
    }

    private static final class Event {
        long id;
        String name;
        String status;
        String role;
        long start;
        long end;
        JsonObject seed;
        final Map<Long, TicketType> types = new LinkedHashMap<>();
        final Map<String, Participant> participants = new LinkedHashMap<>();
        final Map<Long, Map<String, Mark>> marks = new HashMap<>();
        final List<Pending> pending = new ArrayList<>();
        /** Open reservations: order number -> quantity per ticket type. */
        final Map<String, Map<Long, Integer>> reservations = new LinkedHashMap<>();
        final Map<Long, Discount> discounts = new LinkedHashMap<>();
        int orderCount;
        long lastReg;

        Map<String, Mark> marks(long instance) {
            return marks.computeIfAbsent(instance, k -> new HashMap<>());
        }
    }

    private final JsonObject account;
    private final long tokenTtl;
    private final Map<Long, Event> events = new LinkedHashMap<>();
    /** Session tokens handed out by login, with the time they were issued. */
    private final Map<String, Long> sessions = new HashMap<>();
    private long lastDiscountId;

    private StandInData(JsonObject seed, long loadedAt) {
        account = seed.getAsJsonObject("account");
        tokenTtl = 60L * optLong(account, "token_ttl_minutes", 30L * 24 * 60);
        for (JsonElement element : seed.getAsJsonArray("events")) {
            JsonObject o = element.getAsJsonObject();
            Event e = new Event();
            e.seed = o;
            e.id = o.get("event_id").getAsLong();
            e.name = o.get("name").getAsString();
            e.status = optString(o, "status", "published");
            e.role = optString(o, "role", "owner");
            e.start = loadedAt + 60 * o.get("start_at_minutes").getAsLong();
            e.end = loadedAt + 60 * o.get("end_at_minutes").getAsLong();
            for (JsonElement t : o.getAsJsonArray("ticket_types")) {
                JsonObject to = t.getAsJsonObject();
                TicketType type = new TicketType();
                type.id = to.get("ticket_type_id").getAsLong();
                type.name = to.get("name").getAsString();
                type.desc = optString(to, "desc", "");
                type.priceCents = to.get("price_cents").getAsLong();
                type.feeCents = optLong(to, "fee_cents", 0);
                type.capacity = to.get("capacity").getAsInt();
                type.minQty = (int) optLong(to, "min_qty", 1);
                type.maxQty = (int) optLong(to, "max_qty", 10);
                e.types.put(type.id, type);
            }
            for (JsonElement p : o.getAsJsonArray("participants")) {
                JsonObject po = p.getAsJsonObject();
                Participant part = new Participant();
                part.code = po.get("txt_number").getAsString();
                part.ticketTypeId = po.get("ticket_type_id").getAsLong();
                part.firstName = po.get("first_name").getAsString();
                part.lastName = po.get("last_name").getAsString();
                part.email = optString(po, "email", "");
                part.orderNum = po.get("order_num").getAsString();
                part.regNum = po.get("reg_num").getAsLong();
                part.boughtAt = loadedAt + 60 * po.get("bought_at_minutes").getAsLong();
                part.stamp = part.boughtAt;
                if (po.has("cancelled_at_minutes")) {
                    part.cancelledAt = loadedAt + 60 * po.get("cancelled_at_minutes").getAsLong();
                }
                if (po.has("custom_form")) {
                    part.customForm = po.getAsJsonArray("custom_form");
                }
                if (po.has("checked_in_at_minutes")) {
                    Mark mark = new Mark();
                    mark.in = true;
                    mark.time = loadedAt + 60 * po.get("checked_in_at_minutes").getAsLong();
                    mark.stamp = mark.time;
                    e.marks(0).put(part.code, mark);
                }
                e.participants.put(part.code, part);
                e.lastReg = Math.max(e.lastReg, part.regNum);
            }
            for (JsonElement p : optArray(o, "pending")) {
                JsonObject po = p.getAsJsonObject();
                Pending pending = new Pending();
                pending.ticketTypeId = po.get("ticket_type_id").getAsLong();
                pending.qty = po.get("qty").getAsInt();
                pending.at = loadedAt + 60 * po.get("at_minutes").getAsLong();
                e.pending.add(pending);
            }
            for (JsonElement d : optArray(o, "discount_codes")) {
                JsonObject dO = d.getAsJsonObject();
                Discount discount = new Discount();
                discount.id = dO.get("discount_code_id").getAsLong();
                discount.code = dO.get("code").getAsString();
                discount.type = dO.get("type").getAsString();
                discount.value = dO.get("value").getAsString();
                discount.applyTo = dO.get("apply_to");
                discount.availableQty = dO.get("available_qty");
                discount.used = optLong(dO, "used", 0);
                e.discounts.put(discount.id, discount);
                lastDiscountId = Math.max(lastDiscountId, discount.id);
            }
            events.put(e.id, e);
        }
    }

    static StandInData load(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new StandInData(JsonParser.parseReader(reader).getAsJsonObject(), now());
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ----------------------------------------------------------------------------------- session

    synchronized JsonObject login(String email, String md5Password) {
        if (isBlank(email) || isBlank(md5Password)) {
            throw new ApiError(400, MISSING_CREDENTIALS, "Informe e-mail e senha.");
        }
        if (!email.trim().equalsIgnoreCase(account.get("email").getAsString())
            || !md5Password.trim().equalsIgnoreCase(account.get("password_md5").getAsString())) {
            throw new ApiError(400, BAD_CREDENTIALS, "E-mail ou senha inválidos.");
        }
        return newSession();
    }

    synchronized JsonObject loginFacebook(String facebookToken) {
        if (isBlank(facebookToken)) {
            throw new ApiError(400, MISSING_CREDENTIALS, "Token do Facebook ausente.");
        }
        if (!facebookToken.equals(optString(account, "facebook_token", null))) {
            throw new ApiError(400, BAD_CREDENTIALS, "Conta do Facebook não vinculada a um organizador.");
        }
        return newSession();
    }

    /** Graph API's GET me: the id and e-mail of the Facebook user the access token belongs to. */
    synchronized JsonObject facebookProfile(String accessToken) {
        if (isBlank(accessToken) || !accessToken.equals(optString(account, "facebook_token", null))) {
            throw new ApiError(400, 190, "Invalid OAuth access token.");
        }
        // Graph API's me answers id and name when no fields are asked for, and it refuses expired
        // tokens. Here the answer carries id and e-mail but no name, and the only token accepted
        // is the seed's facebook_token, which never runs out.
        JsonObject profile = new JsonObject();
        profile.addProperty("id", String.valueOf(account.get("user_id")));
        profile.add("email", account.get("email"));
        return profile;
    }

    /** Every session issued so far is then older than the time-to-live. */
    synchronized void expireSessions() {
        sessions.replaceAll((token, issued) -> issued - tokenTtl - 1);
    }

    private JsonObject newSession() {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, now());
        JsonObject user = new JsonObject();
        user.add("user_id", account.get("user_id"));
        user.add("first_name", account.get("first_name"));
        user.add("last_name", account.get("last_name"));
        user.add("email", account.get("email"));
        user.addProperty("token", token);
        return user;
    }

    /**
     * The app often sends something else than its session token in X_TOKEN, so an unknown value
     * passes; only a token this server issued and that has run out is refused.
     */
    synchronized void checkToken(String token) {
        Long issued = token == null ? null : sessions.get(token);
        if (issued != null && now() - issued > tokenTtl) {
            throw new ApiError(401, TOKEN_EXPIRED, "Sessão expirada, faça login novamente.");
        }
    }

    synchronized JsonObject forgotPassword(JsonObject body) {
        String email = optString(body, "email", null);
        if (isBlank(email) || !email.contains("@")) {
            throw new ApiError(400, OTHER, "Informe um e-mail válido.");
        }
        if (!email.trim().equalsIgnoreCase(account.get("email").getAsString())) {
            throw new ApiError(404, NOT_FOUND, "E-mail não cadastrado.");
        }
        System.err.println("[stand-in] password reset e-mail sent to " + email.trim());
        JsonObject result = status(1);
        result.addProperty("success", true);
        result.addProperty("msg", "Enviamos um e-mail para redefinir a senha.");
        return result;
    }

    // ------------------------------------------------------------------------------------ events

    private Event event(String id) {
        Event e = null;
        try {
            e = events.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not an event id
        }
        if (e == null) {
            throw new ApiError(404, NOT_FOUND, "Evento não encontrado.");
        }
        return e;
    }

    /** A published event whose end has passed is closed. */
    private static String status(Event e) {
        return "published".equals(e.status) && e.end < now() ? "closed" : e.status;
    }

    synchronized JsonObject events() {
        JsonArray list = new JsonArray();
        for (Event e : events.values()) {
            list.add(basicInfo(e));
        }
        JsonObject holder = new JsonObject();
        holder.add("events", list);
        return holder;
    }

    private static JsonObject basicInfo(Event e) {
        JsonObject o = new JsonObject();
        o.addProperty("event_id", e.id);
        o.addProperty("name", e.name);
        o.addProperty("status", status(e));
        o.addProperty("role", e.role);
        o.addProperty("start_date", e.start);
        o.addProperty("end_date", e.end);
        o.addProperty("logo", optString(e.seed, "logo", ""));
        o.addProperty("location_venue", optString(e.seed, "location_venue", ""));
        o.addProperty("location_city", optString(e.seed, "location_city", ""));
        o.addProperty("location_state", optString(e.seed, "location_state", ""));
        return o;
    }

    /**
     * Sales and check-in figures of an event; filter TODAY counts from local midnight, LAST_7 the
     * last seven days, none everything. The txt_* names carry what the app's adapter reads them
     * into (see $AutoValue_EventStatsModel), not what their wording suggests.
     */
    synchronized JsonObject stats(String eventId, String filter) {
        Event e = event(eventId);
        long since;
        if (filter == null) {
            since = Long.MIN_VALUE;
        } else if ("TODAY".equals(filter)) {
            since = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        } else if ("LAST_7".equals(filter)) {
            since = now() - 7 * 24 * 3600;
        } else {
            throw new ApiError(400, OTHER, "Filtro inválido: " + filter);
        }
        Map<Long, int[]> perType = new LinkedHashMap<>(); // sold, pending, checked in
        for (Long typeId : e.types.keySet()) {
            perType.put(typeId, new int[3]);
        }
        long salesCents = 0, netCents = 0, pendingCents = 0;
        int sold = 0, pendingQty = 0, checkins = 0;
        TreeMap<Long, Integer> perHour = new TreeMap<>();
        Map<String, Mark> marks = e.marks(0);
        for (Participant p : e.participants.values()) {
            if (p.cancelledAt != null) {
                continue;
            }
            TicketType type = e.types.get(p.ticketTypeId);
            if (p.boughtAt >= since) {
                sold++;
                salesCents += type.priceCents;
                netCents += type.priceCents - type.feeCents;
                perType.get(type.id)[0]++;
            }
            Mark mark = marks.get(p.code);
            if (mark != null && mark.in && mark.time >= since) {
                checkins++;
                perType.get(type.id)[2]++;
                perHour.merge(mark.time - mark.time % 3600, 1, Integer::sum);
            }
        }
        for (Pending pending : e.pending) {
            if (pending.at >= since) {
                pendingQty += pending.qty;
                pendingCents += pending.qty * e.types.get(pending.ticketTypeId).priceCents;
                perType.get(pending.ticketTypeId)[1] += pending.qty;
            }
        }
        JsonObject o = basicInfo(e);
        o.addProperty("lastUpdatedWhen", now());
        o.addProperty("currency", optString(e.seed, "currency", "BRL"));
        o.addProperty("txt_total_sale", salesCents);            // totalSalesInCents
        o.addProperty("txt_total_sale_pending", netCents);      // totalSalesInCentsMinusFee
        o.addProperty("txt_total_org", pendingCents);           // totalPendingSalesInCents
        o.addProperty("txt_total_qty", checkins);               // checkins
        o.addProperty("txt_total_qty_pending", pendingQty);     // totalPendingSalesQuantity
        o.addProperty("total_check_in", sold);                  // totalSalesQuantity
        JsonArray types = new JsonArray();
        for (TicketType type : e.types.values()) {
            int[] counts = perType.get(type.id);
            JsonObject t = new JsonObject();
            t.addProperty("ticket_type_id", type.id);
            t.addProperty("name", type.name);
            t.addProperty("qty_sold", counts[0]);
            t.addProperty("qty_pending", counts[1]);
            t.addProperty("qty_checkin", counts[2]);
            types.add(t);
        }
        o.add("ticket_types", types);
        JsonArray chart = new JsonArray();
        perHour.forEach((hour, total) -> {
            JsonObject point = new JsonObject();
            point.addProperty("time", hour);
            point.addProperty("total", total);
            chart.add(point);
        });
        o.add("check_in_statistics", chart);
        o.addProperty("multiple_checkin", optBoolean(e.seed, "multiple_checkin"));
        o.add("multiple_checkin_instances", optArray(e.seed, "multiple_checkin_instances"));
        if (e.seed.has("label_configuration")) {
            o.add("label_configuration", e.seed.get("label_configuration"));
        }
        o.addProperty("is_meeting_room", optBoolean(e.seed, "is_meeting_room"));
        o.addProperty("enabledToPrint", optBoolean(e.seed, "enabled_to_print"));
        return o;
    }

    // ---------------------------------------------------------------------- check-in / check-out

    /** GET events/{id}[/{instance}]/checkin|checkout/{code}. */
    synchronized Reply checkInOrOut(String eventId, long instance, String code, boolean checkIn) {
        Event e = event(eventId);
        Participant p = e.participants.get(code);
        if (p == null) {
            return new Reply(400, checkResult("error", 501, "Ingresso não encontrado neste evento.", code, null, now()));
        }
        if (p.cancelledAt != null) {
            return new Reply(400, checkResult("error", 502, "Ingresso cancelado.", code, p, p.cancelledAt));
        }
        Map<String, Mark> marks = e.marks(instance);
        Mark mark = marks.get(code);
        boolean in = mark != null && mark.in;
        if (in == checkIn) {
            String msg = checkIn ? "Check-in já realizado." : "Ingresso sem check-in.";
            return new Reply(200, checkResult("duplicate", 0, msg, code, p, mark != null ? mark.time : now()));
        }
        long time = now();
        setMark(marks, code, checkIn, time);
        String msg = checkIn ? "Check-in realizado." : "Check-out realizado.";
        return new Reply(200, checkResult("ok", 0, msg, code, p, time));
    }

    private static void setMark(Map<String, Mark> marks, String code, boolean in, long time) {
        Mark mark = new Mark();
        mark.in = in;
        mark.time = time;
        mark.stamp = now();
        marks.put(code, mark);
    }

    /** CheckInResultModel / CheckOutResultModel (no adapter in the app: names guessed). */
    private static JsonObject checkResult(String status, int code, String msg, String ticketCode, Participant p, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", msg);
        o.addProperty("msg", msg);
        o.addProperty("txt_number", ticketCode);
        o.addProperty("participant_name", p == null ? "" : p.firstName + " " + p.lastName);
        o.addProperty("time", time);
        return o;
    }

    // ------------------------------------------------------------------------------------- sync

    /**
     * POST events/{id}[/{instance}]/syncParticipants: applies the uploaded check-ins and
     * check-outs, then answers with every change since last_updated_date (0 = everything).
     */
    synchronized JsonObject sync(String eventId, long instance, boolean withCustomForm, JsonObject body) {
        Event e = event(eventId);
        long since = optLong(body, "last_updated_date", 0);
        long syncDate = now();
        Map<String, Mark> marks = e.marks(instance);
        JsonArray results = new JsonArray();
        JsonArray uploads = optArray(body, "sync_data");
        for (int i = 0; i < uploads.size(); i++) {
            JsonObject item = uploads.get(i).getAsJsonObject();
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("ottid", i + 1);
            JsonObject response = applyUpload(e, marks, item);
            wrapper.addProperty("http_code", "error".equals(response.get("status").getAsString()) ? 400 : 200);
            wrapper.add("response", response);
            results.add(wrapper);
        }
        JsonArray changes = new JsonArray();
        for (Participant p : e.participants.values()) {
            Mark mark = marks.get(p.code);
            String status = null;
            if (since <= 0 || p.stamp >= since) {
                status = p.cancelledAt != null ? "cancelled" : "new";
            } else if (p.cancelledAt != null) {
                status = p.cancelledAt >= since ? "cancelled" : null;
            } else if (mark != null && mark.stamp >= since) {
                status = mark.in ? "check_in" : "check_out";
            }
            if (status != null) {
                changes.add(change(e, p, status, mark, withCustomForm));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("sync_date", syncDate);
        o.add("sync_data_result", results);
        o.add("changes_in_server", changes);
        return o;
    }

    /** One uploaded {txt_number, action, time}; answers the SyncUploadedChangesResponseModel. */
    private static JsonObject applyUpload(Event e, Map<String, Mark> marks, JsonObject item) {
        String code = optString(item, "txt_number", "");
        boolean checkIn = !"check_out".equals(optString(item, "action", ""));
        long time = optLong(item, "time", 0);
        if (time <= 0) {
            time = now();
        }
        Participant p = e.participants.get(code);
        if (p == null) {
            return uploadResult("error", code, 501, "Ingresso não encontrado neste evento.", time);
        }
        if (p.cancelledAt != null) {
            return uploadResult("error", code, 502, "Ingresso cancelado.", p.cancelledAt);
        }
        Mark mark = marks.get(code);
        boolean in = mark != null && mark.in;
        if (checkIn) {
            if (in) {
                return uploadResult("duplicate", code, 0, "Check-in já realizado.", mark.time);
            }
        } else {
            if (!in) {
                return uploadResult("duplicate", code, 0, "Ingresso sem check-in.", time);
            }
            if (time < mark.time) {
                // the server holds a later check-in than this check-out
                return uploadResult("discarded", code, 0, "discarded CHECK-OUT: check-in posterior no servidor.", mark.time);
            }
        }
        setMark(marks, code, checkIn, time);
        return uploadResult("ok", code, 0, "", time);
    }

    private static JsonObject uploadResult(String status, String code, int errorCode, String msg, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("txt_number", code);
        o.addProperty("code", errorCode);
        o.addProperty("msg", msg);
        o.addProperty("time", time);
        return o;
    }

    private static JsonObject change(Event e, Participant p, String status, Mark mark, boolean withCustomForm) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("txt_number", p.code);
        o.addProperty("ticket_type_id", p.ticketTypeId);
        o.addProperty("first_name", p.firstName);
        o.addProperty("last_name", p.lastName);
        o.addProperty("email", p.email);
        o.addProperty("check_in", mark != null && mark.in);
        if (p.cancelledAt != null) {
            o.addProperty("time", p.cancelledAt);
        } else if (mark != null) {
            o.addProperty("time", mark.time);
        }
        o.addProperty("order_num", p.orderNum);
        o.addProperty("reg_num", p.regNum);
        o.add("custom_form", withCustomForm ? customForm(p) : new JsonArray());
        return o;
    }

    private static JsonArray customForm(Participant p) {
        JsonArray list = new JsonArray();
        for (JsonElement element : p.customForm) {
            JsonObject field = element.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", field.get("id"));
            o.add("label", field.get("label"));
            o.add("participant_value", field.get("value"));
            list.add(o);
        }
        return list;
    }

    synchronized JsonObject customFormValues(String eventId, String code) {
        Participant p = event(eventId).participants.get(code);
        if (p == null) {
            throw new ApiError(404, NOT_FOUND, "Participante não encontrado.");
        }
        JsonObject o = new JsonObject();
        o.add("custom_form", customForm(p));
        return o;
    }

    // ----------------------------------------------------------------------------- manual orders

    private static int available(Event e, TicketType type) {
        int taken = 0;
        for (Participant p : e.participants.values()) {
            if (p.ticketTypeId == type.id && p.cancelledAt == null) {
                taken++;
            }
        }
        for (Pending pending : e.pending) {
            if (pending.ticketTypeId == type.id) {
                taken += pending.qty;
            }
        }
        for (Map<Long, Integer> held : e.reservations.values()) {
            taken += held.getOrDefault(type.id, 0);
        }
        return Math.max(0, type.capacity - taken);
    }

    synchronized JsonObject ticketsAvailable(String eventId) {
        Event e = event(eventId);
        JsonArray tickets = new JsonArray();
        for (TicketType type : e.types.values()) {
            int available = available(e, type);
            JsonObject t = new JsonObject();
            t.addProperty("ticket_id", type.id);
            t.addProperty("name", type.name);
            t.addProperty("desc", type.desc);
            t.addProperty("available_qty", available);
            t.addProperty("max_qty", Math.min(type.maxQty, available));
            t.addProperty("min_qty", type.minQty);
            t.addProperty("net_value", money(type.priceCents - type.feeCents));
            t.addProperty("fee_value", money(type.feeCents));
            t.addProperty("sale_price", money(type.priceCents));
            tickets.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("event_id", e.id);
        o.add("tickets", tickets);
        return o;
    }

    /**
     * SelectedTicketsModel has no adapter in the app: the list is taken from "tickets" (or
     * "selected_tickets" / "selectedTickets"), each item's ticket id from "ticket_id" ("ticketId",
     * "id") and its quantity from "qty" ("quantity"). The reservation id is the order number.
     */
    synchronized JsonObject startManualOrder(String eventId, JsonObject body) {
        Event e = event(eventId);
        JsonArray items = optArray(body, "tickets");
        if (items.size() == 0) {
            items = optArray(body, "selected_tickets");
        }
        if (items.size() == 0) {
            items = optArray(body, "selectedTickets");
        }
        Map<Long, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            long id = optLong(item, "ticket_id", optLong(item, "ticketId", optLong(item, "id", -1)));
            int qty = (int) optLong(item, "qty", optLong(item, "quantity", 0));
            if (qty > 0) {
                wanted.merge(id, qty, Integer::sum);
            }
        }
        if (wanted.isEmpty()) {
            throw new ApiError(400, OTHER, "Nenhum ingresso selecionado.");
        }
        for (Map.Entry<Long, Integer> entry : wanted.entrySet()) {
            TicketType type = e.types.get(entry.getKey());
            if (type == null) {
                throw new ApiError(400, OTHER, "Ingresso " + entry.getKey() + " não pertence ao evento.");
            }
            if (entry.getValue() > available(e, type) || entry.getValue() > type.maxQty) {
                throw new ApiError(400, OTHER, "Quantidade indisponível para " + type.name + ".");
            }
        }
        String orderNum;
        do {
            orderNum = e.id + "-" + String.format(Locale.ROOT, "%04d", ++e.orderCount);
        } while (orderExists(e, orderNum));
        e.reservations.put(orderNum, wanted);
        JsonObject o = status(1);
        o.addProperty("reservation_id", orderNum);
        o.addProperty("order_num", orderNum);
        return o;
    }

    /** Turns the reservation into participants (at most the reserved tickets); the rest is freed. */
    synchronized JsonObject completeManualOrder(String eventId, String reservationId, JsonObject body) {
        Event e = event(eventId);
        Map<Long, Integer> held = e.reservations.get(reservationId);
        if (held == null) {
            throw new ApiError(404, NOT_FOUND, "Reserva não encontrada ou já encerrada.");
        }
        JsonArray people = optArray(body, "participants");
        Map<Long, Integer> left = new HashMap<>(held);
        for (JsonElement element : people) {
            long typeId = optLong(element.getAsJsonObject(), "ticket_id", -1);
            if (left.merge(typeId, -1, Integer::sum) < 0) {
                throw new ApiError(400, OTHER, "Participantes não correspondem à reserva.");
            }
        }
        if (people.size() == 0) {
            throw new ApiError(400, OTHER, "Informe os participantes.");
        }
        long time = now();
        for (JsonElement element : people) {
            JsonObject person = element.getAsJsonObject();
            Participant p = new Participant();
            do {
                p.regNum = ++e.lastReg;
                p.code = "TK" + e.id + String.format(Locale.ROOT, "%04d", p.regNum);
            } while (e.participants.containsKey(p.code));
            p.ticketTypeId = person.get("ticket_id").getAsLong();
            p.firstName = optString(person, "first_name", "");
            p.lastName = optString(person, "last_name", "");
            p.email = optString(person, "email", "");
            p.orderNum = reservationId;
            p.boughtAt = time;
            p.stamp = time;
            e.participants.put(p.code, p);
        }
        e.reservations.remove(reservationId);
        JsonObject o = status(1);
        o.addProperty("order_num", reservationId);
        return o;
    }

    synchronized JsonObject cancelManualOrder(String eventId, String reservationId) {
        if (event(eventId).reservations.remove(reservationId) == null) {
            throw new ApiError(404, NOT_FOUND, "Reserva não encontrada ou já encerrada.");
        }
        return status(1);
    }

    synchronized JsonObject sendOrderEmail(String eventId, String orderNum, String email) {
        Event e = event(eventId);
        checkEmail(email);
        if (!orderExists(e, orderNum) || e.reservations.containsKey(orderNum)) {
            throw new ApiError(404, NOT_FOUND, "Pedido não encontrado.");
        }
        System.err.println("[stand-in] order " + orderNum + " e-mailed to " + email);
        return status(1);
    }

    private static boolean orderExists(Event e, String orderNum) {
        for (Participant p : e.participants.values()) {
            if (p.orderNum.equals(orderNum)) {
                return true;
            }
        }
        return e.reservations.containsKey(orderNum);
    }

    // ---------------------------------------------------------------------------- discount codes

    synchronized JsonArray discounts(String eventId) {
        Event e = event(eventId);
        JsonArray list = new JsonArray();
        for (Discount d : e.discounts.values()) {
            list.add(discountJson(e, d));
        }
        return list;
    }

    private static JsonObject discountJson(Event e, Discount d) {
        JsonObject o = new JsonObject();
        o.addProperty("discount_code_id", d.id);
        o.addProperty("event_id", e.id);
        o.addProperty("code", d.code);
        String shown = d.value.endsWith(".00") ? d.value.substring(0, d.value.length() - 3) : d.value.replace('.', ',');
        o.addProperty("label", "AVG".equals(d.type) ? shown + "%" : "R$ " + d.value.replace('.', ','));
        o.addProperty("type", d.type);
        o.addProperty("value", d.value);
        o.add("apply_to", d.applyTo);
        o.add("available_qty", d.availableQty);
        o.addProperty("used", d.used);
        return o;
    }

    /** POST discountCodes: a one-item array when created, the duplicate text when the code exists. */
    synchronized JsonElement createDiscount(String eventId, JsonObject body) {
        Event e = event(eventId);
        Discount d = new Discount();
        fillDiscount(e, d, body);
        if (codeTaken(e, d.code, -1)) {
            return duplicateCode();
        }
        d.id = ++lastDiscountId;
        e.discounts.put(d.id, d);
        JsonObject wrapper = status(1);
        wrapper.add("discount_code", discountJson(e, d));
        JsonArray created = new JsonArray();
        created.add(wrapper);
        return created;
    }

    synchronized JsonObject editDiscount(String eventId, String discountId, JsonObject body) {
        Event e = event(eventId);
        Discount d = discount(e, discountId);
        Discount edited = new Discount();
        fillDiscount(e, edited, body);
        if (codeTaken(e, edited.code, d.id)) {
            return duplicateCode();
        }
        d.code = edited.code;
        d.type = edited.type;
        d.value = edited.value;
        d.applyTo = edited.applyTo;
        d.availableQty = edited.availableQty;
        JsonObject o = status(1);
        o.addProperty("message", "Código atualizado.");
        return o;
    }

    synchronized JsonObject deleteDiscount(String eventId, String discountId) {
        Event e = event(eventId);
        e.discounts.remove(discount(e, discountId).id);
        return status(1);
    }

    synchronized void sendDiscountEmail(String eventId, String discountId, String email) {
        Discount d = discount(event(eventId), discountId);
        checkEmail(email);
        System.err.println("[stand-in] discount code " + d.code + " e-mailed to " + email);
    }

    private static Discount discount(Event e, String id) {
        Discount d = null;
        try {
            d = e.discounts.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not a discount id
        }
        if (d == null) {
            throw new ApiError(404, NOT_FOUND, "Código de desconto não encontrado.");
        }
        return d;
    }

    private static boolean codeTaken(Event e, String code, long exceptId) {
        for (Discount other : e.discounts.values()) {
            if (other.id != exceptId && other.code.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject duplicateCode() {
        JsonObject o = status(0);
        o.addProperty("message", DUPLICATE_CODE_TEXT);
        o.addProperty("msg", DUPLICATE_CODE_TEXT);
        return o;
    }

    /** Reads a CreateDiscountCodeUploadModel {code, type, value, apply_to, available_qty}. */
    private static void fillDiscount(Event e, Discount d, JsonObject body) {
        d.code = optString(body, "code", "").trim();
        if (d.code.isEmpty()) {
            throw new ApiError(400, OTHER, "Informe o código.");
        }
        d.type = optString(body, "type", "AVG");
        if (!"AVG".equals(d.type) && !"VAL".equals(d.type)) {
            throw new ApiError(400, OTHER, "Tipo de desconto inválido.");
        }
        double value;
        try {
            value = Double.parseDouble(optString(body, "value", "").trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            throw new ApiError(400, OTHER, "Valor do desconto inválido.");
        }
        if (value <= 0 || "AVG".equals(d.type) && value > 100) {
            throw new ApiError(400, OTHER, "Valor do desconto inválido.");
        }
        d.value = String.format(Locale.ROOT, "%.2f", value);
        JsonElement applyTo = body.get("apply_to");
        if (applyTo == null || applyTo.isJsonNull() || applyTo.isJsonPrimitive()) {
            d.applyTo = new JsonPrimitive("*");
        } else {
            JsonArray ids = new JsonArray();
            for (JsonElement id : applyTo.getAsJsonArray()) {
                if (!e.types.containsKey(id.getAsLong())) {
                    throw new ApiError(400, OTHER, "Ingresso " + id + " não pertence ao evento.");
                }
                ids.add(id.getAsLong());
            }
            if (ids.size() == 0) {
                throw new ApiError(400, OTHER, "Selecione ao menos um ingresso.");
            }
            d.applyTo = ids;
        }
        long qty = optLong(body, "available_qty", -1);
        d.availableQty = qty > 0 ? new JsonPrimitive(qty) : new JsonPrimitive("*");
    }

    // ----------------------------------------------------------------------------------- helpers

    private static void checkEmail(String email) {
        if (isBlank(email) || !email.contains("@")) {
            throw new ApiError(400, OTHER, "E-mail inválido.");
        }
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String optString(JsonObject o, String name, String fallback) {
        JsonElement v = o == null ? null : o.get(name);
        return v == null || v.isJsonNull() ? fallback : v.getAsString();
    }

    private static long optLong(JsonObject o, String name, long fallback) {
        JsonElement v = o == null ? null : o.get(name);
        return v == null || v.isJsonNull() ? fallback : v.getAsLong();
    }

    private static boolean optBoolean(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    private static JsonArray optArray(JsonObject o, String name) {
        JsonElement v = o == null ? null : o.get(name);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }
}
