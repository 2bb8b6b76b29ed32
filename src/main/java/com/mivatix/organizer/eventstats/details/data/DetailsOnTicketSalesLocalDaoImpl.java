/*
 * Caches ticket sales statistics locally and reads them back. saveSalesStats writes the event-wide
 * totals for today and the last seven days into event_detail_history in the shared events
 * database. It then merges the two per-ticket-type lists into rows of
 * ticket_types_historical_stats in the event's own database. loadTicketSalesHistory reads that
 * single history row plus every per-type row and builds a TicketSalesHistoryModel, returning
 * Optional.EMPTY when the history row is missing or incomplete. Both methods pick their databases
 * through SqliteOpenHelperProvider by the user's event id, so a load only sees what a save for the
 * same event wrote.
 */
package com.mivatix.organizer.eventstats.details.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.core.data.database.EventsDbConstants;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.panel.data.Currency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DetailsOnTicketSalesLocalDaoImpl {

    /**
     * Writes in two separate transactions, each with its own try/catch. A failure in the first is
     * printed and rolled back but does not stop the per-type write, and neither failure reaches
     * the caller.
     */
    public final void saveSalesStats(@NonNull EventStatsModel todayStats, @NonNull EventStatsModel lastSevenDaysStats, @NonNull UserModel user) {
        SQLiteDatabase db = SqliteOpenHelperProvider.getEventsHelper().getWritableDatabase();
        db.beginTransaction();

        try {
            // Both timestamps get the same instant, so a later load sees the today and seven-day
            // totals as refreshed together.
            long now = System.currentTimeMillis();
            ContentValues detailHistoryValues = new ContentValues();
            detailHistoryValues.put("event_id", user.getEventId());
            detailHistoryValues.put("seven_days_sales_last_updated_when", now);
            detailHistoryValues.put("today_sales_last_updated_when", now);
            detailHistoryValues.put("seven_days_sales_in_cents", lastSevenDaysStats.getTotalSalesInCentsMinusFee());
            detailHistoryValues.put("seven_days_pending_sales_in_cents", lastSevenDaysStats.getTotalPendingSalesInCents());
            detailHistoryValues.put("today_sales_in_cents", todayStats.getTotalSalesInCentsMinusFee());
            detailHistoryValues.put("today_pending_sales_in_cents", todayStats.getTotalPendingSalesInCents());
            // replace inserts the row or overwrites the one that clashes on a unique column, so
            // repeated saves refresh the stored totals instead of adding rows.
            db.replace("event_detail_history", null, detailHistoryValues);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // replace above is rolled back.
            db.endTransaction();
        }

        // With no ticket types in either list, the per-event database is never opened and rows
        // from earlier saves stay as they were.
        if (todayStats.getTicketTypes().isEmpty() && lastSevenDaysStats.getTicketTypes().isEmpty()) return;

        db = SqliteOpenHelperProvider.getPerEventHelper(user.getEventId()).getWritableDatabase();
        // Today's rows are staged here by ticket type id so the seven-day loop can pair each type
        // with its today values; sold and pending counts come from getMaxQuantity and
        // getMinQuantity.
        LongSparseArray<ContentValues> todayStatsHistoryValues = new LongSparseArray<>(todayStats.getTicketTypes().size());

        db.beginTransaction();
        try {
            for (TicketTypeModel perTicketTypeStats : todayStats.getTicketTypes()) {
                ContentValues ticketType = new ContentValues();
                ticketType.put("_id", perTicketTypeStats.getId());
                ticketType.put("ticket_type_name", perTicketTypeStats.getName());
                ticketType.put("today_sales", perTicketTypeStats.getMaxQuantity());
                ticketType.put("today_pending_sales", perTicketTypeStats.getMinQuantity());
                todayStatsHistoryValues.put(perTicketTypeStats.getId(), ticketType);
            }

            // Ticket types only sold in the last seven days get zeroed values for today
            for (TicketTypeModel perTicketTypeStats : lastSevenDaysStats.getTicketTypes()) {
                ContentValues ticketType = todayStatsHistoryValues.get(perTicketTypeStats.getId());
                // Removing the matched entry leaves only today-only types for the final loop. If
                // the seven-day list repeats an id, the second occurrence finds nothing here and
                // is written with zeroed today values, replacing the first.
                todayStatsHistoryValues.remove(perTicketTypeStats.getId());
                if (ticketType == null) {
                    ticketType = new ContentValues();
                    ticketType.put("_id", perTicketTypeStats.getId());
                    ticketType.put("ticket_type_name", perTicketTypeStats.getName());
                    ticketType.put("today_sales", 0);
                    ticketType.put("today_pending_sales", 0);
                }
                ticketType.put("seven_days_sales", perTicketTypeStats.getMaxQuantity());
                ticketType.put("seven_days_pending_sales", perTicketTypeStats.getMinQuantity());
                db.replace("ticket_types_historical_stats", null, ticketType);
            }

            // Ticket types only sold today get zeroed values for the last seven days
            for (int i = 0; i < todayStatsHistoryValues.size(); i++) {
                ContentValues ticketType = todayStatsHistoryValues.valueAt(i);
                ticketType.put("seven_days_sales", 0);
                ticketType.put("seven_days_pending_sales", 0);
                db.replace("ticket_types_historical_stats", null, ticketType);
            }
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Opens both cursors up front, then closes whichever are open on every early return; the
     * history query is limited to one row for the user's event id.
     */
    public final Optional<TicketSalesHistoryModel> loadTicketSalesHistory(@NonNull UserModel currentUser) {
        long eventId = currentUser.getEventId();
        String selection = "event_id=?";

        SQLiteDatabase eventsDb = SqliteOpenHelperProvider.getEventsHelper().getReadableDatabase();

        String[] args = new String[]{String.valueOf(eventId)};

        Cursor historyCursor = eventsDb.query(
                "event_detail_history",
                EventsDbConstants.EVENT_DETAIL_HISTORY_COLUMNS,
                selection,
                args,
                null, null, null,
                "1");

        Cursor detailHistoryCursor = SqliteOpenHelperProvider.getPerEventHelper(eventId).getReadableDatabase().query(
                "ticket_types_historical_stats",
                PerEventDbConstants.TICKET_TYPES_HISTORICAL_STATS_COLUMNS,
                null, null, null, null, null
        );

        if (historyCursor == null) {
            if (detailHistoryCursor != null) detailHistoryCursor.close();
            return Optional.EMPTY;
        }
        // No saved row for this event yields Optional.EMPTY.
        if (!historyCursor.moveToNext()) {
            historyCursor.close();
            if (detailHistoryCursor != null) detailHistoryCursor.close();
            return Optional.EMPTY;
        }

        long todayStatsLastUpdatedWhen = BaseCursorAdapter.getLongOrDefault(historyCursor, "today_sales_last_updated_when", 0);
        long lastSevenDaysStatsLastUpdatedWhen = BaseCursorAdapter.getLongOrDefault(historyCursor, "seven_days_sales_last_updated_when", 0);
        // getLongOrDefault takes the column and then the default, while getIntOrDefault below
        // takes the default and then the column; keep each argument order when editing these
        // reads.
        long todayId = BaseCursorAdapter.getLongOrDefault(historyCursor, "event_id", -1);

        // A row with no event id or with either timestamp still 0 counts as never saved, so
        // callers get EMPTY rather than a partial model.
        if (todayId == -1 || todayStatsLastUpdatedWhen == 0 || lastSevenDaysStatsLastUpdatedWhen == 0) {
            historyCursor.close();

            if (detailHistoryCursor != null) detailHistoryCursor.close();
            return Optional.EMPTY;
        }

        // Cent totals are read as ints with 0 when absent and then widened to long for the
        // builder.
        long todaySalesInCents = BaseCursorAdapter.getIntOrDefault(historyCursor, 0, "today_sales_in_cents");
        long todayPendingSalesInCents = BaseCursorAdapter.getIntOrDefault(historyCursor, 0, "today_pending_sales_in_cents");

        long lastSevenDaysSalesInCents = BaseCursorAdapter.getIntOrDefault(historyCursor, 0, "seven_days_sales_in_cents");
        long lastSevenDaysPendingSalesInCents = BaseCursorAdapter.getIntOrDefault(historyCursor, 0, "seven_days_pending_sales_in_cents");
        List<PerTicketTypeHistoryModel> details;

        // A null per-event cursor still yields a model, with an empty immutable ticket type list.
        if (detailHistoryCursor != null) {
            details = new ArrayList<>(detailHistoryCursor.getCount());
            while (detailHistoryCursor.moveToNext()) {
                long id = BaseCursorAdapter.getLongOrDefault(detailHistoryCursor, "_id", -1);
                // Rows without an _id are skipped, so the list, presized to the cursor count, can
                // end up shorter than the count.
                if (id == -1) continue;

                String name = BaseCursorAdapter.getStringOrEmpty(detailHistoryCursor, "ticket_type_name");
                int todaySales = BaseCursorAdapter.getIntOrDefault(detailHistoryCursor, 0, "today_sales");
                int todayPendingSales = BaseCursorAdapter.getIntOrDefault(detailHistoryCursor, 0, "today_pending_sales");
                int lastSevenDaysSales = BaseCursorAdapter.getIntOrDefault(detailHistoryCursor, 0, "seven_days_sales");
                int lastSevenDaysPendingSales = BaseCursorAdapter.getIntOrDefault(detailHistoryCursor, 0, "seven_days_pending_sales");

                details.add(PerTicketTypeHistoryModel.builder().setId(id).setSoldToday(todaySales).setSoldInLastSevenDays(lastSevenDaysSales)
                        .setPendingSalesToday(todayPendingSales).setPendingSalesInLastSevenDays(lastSevenDaysPendingSales).setName(name).build());
            }
            detailHistoryCursor.close();
        } else {
            details = Collections.emptyList();
        }

        historyCursor.close();

        // Currency is set to REAL for every loaded model; neither table stores it.
        Optional<TicketSalesHistoryModel> result = new Optional<>(
                new AutoValue_TicketSalesHistoryModel.Builder()
                        .setEventId(todayId).setTodayStatsLastUpdatedWhen(todayStatsLastUpdatedWhen)
                        .setLastSevenDaysStatsLastUpdatedWhen(lastSevenDaysStatsLastUpdatedWhen)
                        .setTodaySalesInCents(todaySalesInCents).setTodayPendingSalesInCents(todayPendingSalesInCents)
                        .setLastSevenDaysSalesInCents(lastSevenDaysSalesInCents)
                        .setLastSevenDaysPendingSalesInCents(lastSevenDaysPendingSalesInCents)
                        .setCurrency(Currency.REAL)
                        .setTicketTypes(details)
                        .build());
        return result;
    }


}
