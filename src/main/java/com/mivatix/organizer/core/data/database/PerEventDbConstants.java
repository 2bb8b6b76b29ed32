/*
 * Holds SQL text and column lists for one event's local database, which covers participants,
 * ticket types, check-in configurations, the check-in registry and access logs. buildCountQuery
 * and buildListQuery assemble a participant query from a query type, an optional space-separated
 * search and optional ticket-type filtering, joining participant, filter, ticket_type and
 * checkin_registry. The remaining members are fixed strings: a bulk insert into checkin_registry,
 * four-step rebuilds of ticket_type and ticket_types_historical_stats, and a count over
 * access_log. ParticipantsQueryType picks which check-in state a built query keeps.
 */
package com.mivatix.organizer.core.data.database;

import app.callbacks.MiscHelpers;
import app.callbacks.NumberPadder;

import com.mivatix.organizer.core.data.ParticipantsQueryFiltering;
import com.mivatix.organizer.toolkit.TextTools;

import kotlin.collections.EmptyList;

public abstract class PerEventDbConstants {

    /**
     * Shared instance built from an empty Kotlin list and true. The builders read its
     * usingFiltersInDatabase, alternativeFiltersToBeUsedInQuery and alternativeFiltersQuery
     * members.
     */
    public static final ParticipantsQueryFiltering defaultFiltering =
            new ParticipantsQueryFiltering(EmptyList.INSTANCE, true);

    /**
     * Columns of checkin_registry. The builders compare checkin_or_checkout with 1 and 0.
     */
    public static final String[] checkinColumns = {
            "_id",
            "ticket_code",
            "checkin_configuration_id",
            "time",
            "checkin_or_checkout",
            "is_waiting_to_be_uploaded_boolean"};

    public static final String[] ticketTypeColumns = {
            "_id",
            "ticket_type_name",
            "total_sales",
            "total_pending_sales",
            "total_checkins"};

    public static final String[] ticketTypeHistoryColumns = {
            "_id",
            "ticket_type_name",
            "seven_days_sales",
            "today_sales",
            "today_pending_sales",
            "seven_days_pending_sales"};

    public static final String[] checkinConfigColumns = {
            "_id",
            "checkin_configuration_name"};

    public static final String[] accessLogColumns = {
            "_id",
            "created_at",
            "event_name",
            "type",
            "lecture_or_stand_name",
            "start_time",
            "end_time",
            "supervisor",
            "operator",
            "quantity",
            "user_id"};

    public static final String[] accessLogReadColumns = {
            "_id",
            "read_time",
            "_id_access_log",
            "ticket_code"};

    /**
     * Needs two bound values, ticket_code and then time. It inserts one row per
     * checkin_configuration row, each carrying that configuration's _id with all three flags set
     * to 0. Under insert or ignore, a row that would break a constraint is skipped instead of
     * failing the whole statement. With no configurations, nothing is inserted.
     */
    public static final String checkinRegistryInsertSql = ""
            + "insert or ignore into checkin_registry ("
            + "ticket_code, time, checkin_or_checkout, is_waiting_to_be_uploaded_boolean, is_performed_on_this_device_boolean, checkin_configuration_id"
            + ") "
            + "select ?, ?, 0, 0, 0, _id from checkin_configuration;";

    /**
     * Rebuilds ticket_type in four steps: create the temp table, copy the five listed columns,
     * drop the old table and rename the temp one. The statements must run in this order, because
     * dropping before the copy would lose the rows. Any column not listed does not survive the
     * rebuild.
     */
    public static final String[] ticketTypeMigrationSql = {
            "create table ticket_type_temp (  _id integer primary key not null,  ticket_type_name text not null default '',  total_sales integer not null default 0,  total_pending_sales integer not null default 0,  total_checkins integer not null default 0);",
            "insert into ticket_type_temp (" +
                    "      _id, ticket_type_name, total_sales, total_pending_sales, total_checkins" +
                    ")" +
                    "  select _id, ticket_type_name, total_sales, total_pending_sales, total_checkins from ticket_type;",
            "drop table ticket_type;",
            "alter table ticket_type_temp rename to ticket_type;"};

    /**
     * Runs the same four-step rebuild for ticket_types_historical_stats, keeping the six listed
     * columns.
     */
    public static final String[] ticketTypeHistoryMigrationSql = {
            "create table ticket_type_history_stats_temp (  _id integer primary key not null,  ticket_type_name text not null default '',  today_sales integer not null default 0,  today_pending_sales integer not null default 0,  seven_days_sales integer not null default 0,  seven_days_pending_sales integer not null default 0);",
            "insert into ticket_type_history_stats_temp (" +
                    "      _id, ticket_type_name, today_sales, today_pending_sales, seven_days_sales, seven_days_pending_sales" +
                    ")" +
                    "  select _id, ticket_type_name, today_sales, today_pending_sales, seven_days_sales, seven_days_pending_sales from ticket_types_historical_stats;",
            "drop table ticket_types_historical_stats;",
            "alter table ticket_type_history_stats_temp rename to ticket_types_historical_stats;"};

    /**
     * Binds four values in order: user_id, then lower bounds for created_at, start_time and
     * end_time. Each bound is compared strictly, so a row equal to a bound is not counted.
     */
    public static final String countAccessLogSql = ""
            + "select count(*)"
            + " from access_log"
            + " where user_id =?"
            + " and created_at>?"
            + " and start_time>?"
            + " and end_time>?"
            + " ;";

    /**
     * Counts matching participants. The only bound parameter is the ? for f.user_id, and eventId
     * is written into the text as a number. The inner joins drop participants with no filter or
     * ticket_type row. The left join keeps participants with no checkin_registry row, whose c
     * columns are then NULL.
     */
    public static String buildCountQuery(
            long eventId,
            String searchQuery,
            ParticipantsQueryType participantsQueryType,
            boolean sqlAggregatorPass,
            ParticipantsQueryFiltering participantsQueryFiltering) {
        String searchQueryDisjunctions = "";
        // Each space-separated piece gets its own and ( ... ) group, so every piece must match at
        // least one of ticket code, normalized ticket type name, normalized full name or email.
        // For "ana 12", a participant needs "ana" somewhere and "12" somewhere. Consecutive or
        // leading spaces produce an empty piece, whose like '%%' matches any non-NULL value.
        if (!TextTools.isBlank(searchQuery)) {
            String[] pieces = searchQuery.split(" ");
            for (String piece : pieces) {
                // Doubling single quotes keeps a piece inside the SQL string literal, so it's
                // becomes it''s.
                piece = piece.replace("'", "''");
                searchQueryDisjunctions = searchQueryDisjunctions.concat(NumberPadder.appendFiveStrings(
                        " and ( p.ticket_code like '%", piece, "%' "
                                + " or t.ticket_type_name_normalized like '%", piece, "%' "
                                + " or p.full_name_normalized like '%").append(piece).append("%' "
                                + " or p.email like '%").append(piece).append("%' )"
                ).toString());
            }
        }

        // Limits the count to check-ins still waiting for upload. Participants without a registry
        // row drop out here, because NULL=1 is not true.
        String aggregatorPassClause = sqlAggregatorPass ? " and c.is_waiting_to_be_uploaded_boolean=1 " : "";

        String participantTypeClauseString;
        // Each type adds a condition that the helper builds from the two fragments and eventId.
        switch (participantsQueryType) {
            case ALL:
                participantTypeClauseString = NumberPadder.concatStringLongString(" and (c.checkin_configuration_id=", " or c.checkin_configuration_id IS NULL) ", eventId); // In this case, we must query for null too.
                break;
            case CHECKED_IN:
                participantTypeClauseString = NumberPadder.concatStringLongString(" and c.checkin_configuration_id=", " and c.checkin_or_checkout=1 ", eventId);
                break;
            // AND binds tighter than OR, so this condition reads as (configuration matches and
            // checkin_or_checkout=0) or checkin_or_checkout is null.
            case REMAINING:
                participantTypeClauseString = NumberPadder.concatStringLongString(" and (c.checkin_configuration_id=", " and c.checkin_or_checkout=0 or c.checkin_or_checkout is null) ", eventId);
                break;
            // Only ALL, CHECKED_IN and REMAINING are handled here, so TICKET_CODE or any other
            // value throws.
            default:
                throw new IllegalArgumentException("Did not recognize the ParticipantsQueryType: " + participantsQueryType);
        }

        String filteringClauseString = "";
        // A null filtering adds nothing. Database filters take precedence, and the alternative
        // list is used only when database filters are off and the list is non-empty.
        if (participantsQueryFiltering != null) {
            if (participantsQueryFiltering.usingFiltersInDatabase) {
                filteringClauseString = " and f.is_configured_boolean=1 ";
            } else if (!participantsQueryFiltering.alternativeFiltersToBeUsedInQuery.isEmpty()) {
                filteringClauseString = " and t._id in " + participantsQueryFiltering.alternativeFiltersQuery;
            }
        }

        // Each clause after the where starts with and, so any of them can be an empty string
        // without breaking the statement.
        return ""
                + "select count(p._id) as count"
                + " from participant p "
                + " inner join filter f on f.ticket_type_id=p.ticket_type_id"
                + " inner join ticket_type t on t._id=p.ticket_type_id"
                + " left join checkin_registry c on c.ticket_code=p.ticket_code"
                + " where f.checkin_configuration_id=" + eventId
                + " and f.user_id=? "
                + participantTypeClauseString
                + filteringClauseString
                + aggregatorPassClause
                + searchQueryDisjunctions
                + "  "
                + ";";
    }

    /**
     * Lists participants with the same joins as buildCountQuery. Its search also matches
     * order_num, and it adds the TICKET_CODE type. Besides the f.user_id parameter, limit caps the
     * number of rows.
     */
    public static String buildListQuery(
            long eventId,
            String searchQuery,
            ParticipantsQueryType participantsQueryType,
            String ticketCode,
            ParticipantsQueryFiltering participantsQueryFiltering,
            int limit) {
        String searchQueryDisjunctions = "";
        if (!TextTools.isBlank(searchQuery)) {
            String[] pieces = searchQuery.split(" ");
            for (String piece : pieces) {
                piece = piece.replace("'", "''");
                searchQueryDisjunctions = searchQueryDisjunctions.concat(NumberPadder.appendFiveStrings(
                        " and ( p.ticket_code like '%", piece, "%' "
                                + " or t.ticket_type_name_normalized like '%", piece, "%' "
                                + " or p.order_num like '%").append(piece).append("%' "
                                + " or p.full_name_normalized like '%").append(piece).append("%' "
                                + " or p.email like '%").append(piece).append("%' )"
                ).toString());
            }
        }

        String participantTypeClauseString;
        switch (participantsQueryType) {
            case ALL:
                participantTypeClauseString = NumberPadder.concatStringLongString(" and (c.checkin_configuration_id=", " or c.checkin_configuration_id IS NULL) ", eventId); // In this case, we must query for null too.
                break;
            case CHECKED_IN:
                participantTypeClauseString = NumberPadder.concatStringLongString(" and c.checkin_configuration_id=", " and c.checkin_or_checkout=1 ", eventId);
                break;
            case REMAINING:
                participantTypeClauseString = NumberPadder.concatStringLongString(" and (c.checkin_configuration_id=", " and c.checkin_or_checkout=0 or c.checkin_or_checkout is null) ", eventId);
                break;
            // Matches one exact ticket code after doubling its single quotes. This type adds no
            // check-in state condition of its own.
            case TICKET_CODE:
                participantTypeClauseString = MiscHelpers.concatThree(" and p.ticket_code='",
                        ticketCode == null ? null : ticketCode.replace("'", "''"), "' ");
                break;
            default:
                throw new IllegalArgumentException("Did not recognize the ParticipantsQueryType: " + participantsQueryType);
        }

        String filteringClauseString = "";
        if (participantsQueryFiltering != null) {
            if (participantsQueryFiltering.usingFiltersInDatabase) {
                filteringClauseString = " and f.is_configured_boolean=1 ";
            } else if (!participantsQueryFiltering.alternativeFiltersToBeUsedInQuery.isEmpty()) {
                filteringClauseString = " and t._id in " + participantsQueryFiltering.alternativeFiltersQuery;
            }
        }

        // The configuration condition here applies to every type, TICKET_CODE included, so only
        // registry rows for this event, or a missing row, are kept. LIMIT 0,n skips no rows and
        // returns at most n, so a limit of 50 gives the first 50 rows sorted by normalized full
        // name.
        return ""
                + "select p.first_name, p.last_name, p.email, p.order_num, p.reg_num, p.ticket_code, t.ticket_type_name, c.checkin_or_checkout"
                + " from participant p "
                + " inner join filter f on f.ticket_type_id=p.ticket_type_id"
                + " inner join ticket_type t on t._id=p.ticket_type_id"
                + " left join checkin_registry c on c.ticket_code=p.ticket_code"
                + " where f.checkin_configuration_id=" + eventId
                + " and (c.checkin_configuration_id=" + eventId + " or c.checkin_configuration_id IS NULL) " // In this case, we must query for null too.
                + " and f.user_id=? "
                + filteringClauseString
                + participantTypeClauseString
                + searchQueryDisjunctions
                + " order by p.full_name_normalized asc"
                + " LIMIT 0," + limit + ";";
    }

    /**
     * Selects the check-in state that the builders filter on. Each constant carries a label, and
     * toString returns that label instead of the constant name, while name() and valueOf still use
     * the constant names.
     */
    public enum ParticipantsQueryType {
        ALL("Todos"), CHECKED_IN("Realizados"), REMAINING("Restantes"), TICKET_CODE("Cod do ingresso");

        private String name;

        ParticipantsQueryType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }


    // The names below are the forms the callers use for the column lists above.

    public static final String[] TICKET_TYPE_COLUMNS = ticketTypeColumns;

    /**
     * These names refer to the same arrays as the lists above, not copies, so an element written
     * through one name shows through the other.
     */
    public static final String[] TICKET_TYPES_HISTORICAL_STATS_COLUMNS = ticketTypeHistoryColumns;

    public static final String[] CHECKIN_CONFIGURATION_COLUMNS = checkinConfigColumns;
}
