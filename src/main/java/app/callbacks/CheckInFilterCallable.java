/*
 * Sets or clears the is_configured_boolean flag of one checkin_stats_filter row in the current
 * event's per-event SQLite database. The row is picked by user, ticket type and check-in
 * configuration. Kind 0 writes nothing: it wraps a kind-1 copy of itself in an
 * ObservableFromCallable, so the update runs only when that observable is subscribed. Any other
 * kind performs the update at once, logs at level 5 when the changed-row count is not exactly one,
 * and returns TRUE either way.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDao;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDaoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.internal.operators.observable.ObservableFromCallable;

import java.util.concurrent.Callable;

public final class CheckInFilterCallable implements Callable {
    /**
     * Selects the branch in call: 0 defers the work, any other value writes.
     */
    public final int kind;
    public final CheckInStatsFilterBo bo;
    /**
     * True stores 1 in the flag column, false stores 0.
     */
    public final boolean configured;
    public final long ticketTypeId;
    public final UserModel user;

    public CheckInFilterCallable(CheckInStatsFilterBo checkInStatsFilterBo, boolean configured, long ticketTypeId, UserModel userModel, int kind) {
        this.kind = kind;
        this.bo = checkInStatsFilterBo;
        this.configured = configured;
        this.ticketTypeId = ticketTypeId;
        this.user = userModel;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                CheckInStatsFilterBo checkInStatsFilterBo = this.bo;
                checkInStatsFilterBo.getClass();
                final boolean shouldConfigure = this.configured;
                final long typeId = this.ticketTypeId;
                final UserModel userModel = this.user;
                // Copies every field but switches to kind 1, so subscribing to the returned
                // observable runs the default branch below.
                CheckInFilterCallable checkInFilterCallable = new CheckInFilterCallable(checkInStatsFilterBo, shouldConfigure, typeId, userModel, 1);
                return new ObservableFromCallable(checkInFilterCallable);
            default:
                CheckInStatsFilterLocalDaoImpl checkInStatsFilterLocalDaoImpl = this.bo.localDao;
                boolean markConfigured = this.configured;
                long filterTicketTypeId = this.ticketTypeId;
                UserModel currentUser = this.user;
                if (markConfigured) {
                    long eventId = currentUser.getEventId();
                    SQLiteDatabase writableDatabase = SqliteOpenHelperProvider.getPerEventHelper(eventId).getWritableDatabase();
                    // Outside access-log mode the configuration id is 0, so user 7 and ticket type
                    // 3 give selection arguments "7", "3", "0" and only the row stored with
                    // configuration 0 can match.
                    long selectedAccessLogId = currentUser.isAccessLogMode() ? currentUser.getSelectedAccessLogId() : 0;
                    String[] strArr = {String.valueOf(currentUser.getUserId()), String.valueOf(filterTicketTypeId), String.valueOf(selectedAccessLogId)};
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("is_configured_boolean", 1);
                    // update returns the number of changed rows; the where clause needs all three
                    // columns to match the arguments in order.
                    int update = writableDatabase.update("checkin_stats_filter", contentValues, "user_id=? and ticket_type_id=? and checkin_configuration_id=?", strArr);
                    // Both zero rows (no matching filter row) and more than one row count as
                    // failure; an UnexpectedDaoOperationOutcome is attached to the log entry but
                    // not thrown.
                    if (update != 1) {
                        LogsImpl createLogs = CoreDependenciesProvider.createLogs(CheckInStatsFilterLocalDao.class);
                        StringBuilder stringBuilder = new StringBuilder("Update failed. Rows updated: ");
                        stringBuilder.append(update);
                        String message = stringBuilder.toString();
                        createLogs.beginCall("configure");
                        createLogs.setResult(message);
                        createLogs.addNamedParameter("ticketTypeId", String.valueOf(filterTicketTypeId));
                        createLogs.addNamedParameter("eventId", String.valueOf(eventId));
                        createLogs.setThrowable(new UnexpectedDaoOperationOutcome(message));
                        createLogs.logWithLevel(5);
                    }
                } else {
                    // Mirrors the branch above with value 0 and logs under the call name
                    // "deconfigure".
                    long eventId2 = currentUser.getEventId();
                    SQLiteDatabase writableDatabase2 = SqliteOpenHelperProvider.getPerEventHelper(eventId2).getWritableDatabase();
                    long selectedAccessLogId2 = currentUser.isAccessLogMode() ? currentUser.getSelectedAccessLogId() : 0;
                    String[] strArr2 = {String.valueOf(currentUser.getUserId()), String.valueOf(filterTicketTypeId), String.valueOf(selectedAccessLogId2)};
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("is_configured_boolean", 0);
                    int update2 = writableDatabase2.update("checkin_stats_filter", contentValues2, "user_id=? and ticket_type_id=? and checkin_configuration_id=?", strArr2);
                    if (update2 != 1) {
                        LogsImpl createLogs2 = CoreDependenciesProvider.createLogs(CheckInStatsFilterLocalDao.class);
                        StringBuilder stringBuilder2 = new StringBuilder("Update failed. Rows updated: ");
                        stringBuilder2.append(update2);
                        String message2 = stringBuilder2.toString();
                        createLogs2.beginCall("deconfigure");
                        createLogs2.setResult(message2);
                        createLogs2.addNamedParameter("ticketTypeId", String.valueOf(filterTicketTypeId));
                        createLogs2.addNamedParameter("eventId", String.valueOf(eventId2));
                        createLogs2.setThrowable(new UnexpectedDaoOperationOutcome(message2));
                        createLogs2.logWithLevel(5);
                    }
                }
                // Returned whatever the row count was, so a caller cannot tell a failed update
                // from the result alone.
                return Boolean.TRUE;
        }
    }
}
