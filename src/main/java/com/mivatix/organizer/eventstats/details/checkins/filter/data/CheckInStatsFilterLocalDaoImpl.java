/*
 * Stores check-in stats filter flags per ticket type in the event's own SQLite database.
 * configureAll sets one flag value on every listed filter. It then re-reads all filters of the
 * user and configuration through QUERY_FILTERS and CheckInStatsFilterCursorAdapter. Both steps run
 * in one transaction, so the read sees the updates. Any failure is logged at warning level and
 * rethrown as IllegalStateException.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.List;

public final class CheckInStatsFilterLocalDaoImpl implements CheckInStatsFilterLocalDao
{

    /**
     * CheckInStatsFilterCursorAdapter reads these columns by position, so their order must stay
     * id, flag, name. Rows come sorted by ticket type name.
     */
    private static final String QUERY_FILTERS = "select f.ticket_type_id, f.is_configured_boolean, t.ticket_type_name from ticket_type t  inner join checkin_stats_filter f on t._id= f.ticket_type_id where f.user_id=? and f.checkin_configuration_id=? order by t.ticket_type_name asc ;";


    /**
     * Sets the configured flag of every given filter and returns the updated filter list.
     */
    public CheckInStatsFiltersListWrapper configureAll(List<CheckInStatsFilterModel> filtersToConfigure, boolean configure, UserModel user) {
        // Each event has its own database.
        SQLiteDatabase database = SqliteOpenHelperProvider.getPerEventHelper(user.getEventId()).getWritableDatabase();
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInStatsFilterLocalDao.class);
        logs.beginCall("configureOrDeconfigureAllInList");
        logs.addNamedParameter("configure", "" + configure);
        // Outside access log mode the configuration id is 0, so only filters stored under 0 are
        // updated and read.
        long accessLogId = user.isAccessLogMode()
                ? user.getSelectedAccessLogId()
                : 0;

        database.beginTransaction();
        try {
            for (CheckInStatsFilterModel filter : filtersToConfigure) {
                // user_id is matched against the user id, the same value used in
                // the re-read below.
                String[] whereArgs = {
                        String.valueOf(user.getUserId()),
                        String.valueOf(filter.id),
                        String.valueOf(accessLogId)
                };

                ContentValues configurationValues = new ContentValues();
                configurationValues.put("is_configured_boolean", configure?1:0);
                // Filters with no matching row are skipped without error. An empty list updates
                // nothing and still returns the current filters.
                database.update("checkin_stats_filter",
                        configurationValues,
                        "user_id=? and ticket_type_id=? and checkin_configuration_id=?",
                        whereArgs);
            }

            String[] params = {String.valueOf(user.getUserId()), String
                    .valueOf(accessLogId)};

            Cursor cursor = database.rawQuery(QUERY_FILTERS, params);


            database.setTransactionSuccessful();
            logs.logWithLevel(Log.INFO);
            // The cursor is read and closed here, before the finally block ends the transaction,
            // so it sees the updates made above.
            return CheckInStatsFilterCursorAdapter.readFilters(cursor);

        } catch (Throwable exception) {
            logs.setThrowable(exception);
            logs.logWithLevel(Log.WARN);
            throw new IllegalStateException("Database would not execute the transaction as it should");
        } finally {
            database.endTransaction();
        }
    }
}
