/*
 * Writes the current wall-clock time, in milliseconds, into print_time on the checkin_registry
 * rows for one ticket code under one check-in configuration. The rows live in the per-event
 * database selected by databaseId. The work runs on whatever thread invokes call(), and the result
 * is the number of rows changed, boxed as an Integer.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;

import java.util.concurrent.Callable;

public final class CheckInPrintUpdater implements Callable {
    public final long databaseId;
    public final long configurationId;
    public final String ticketCode;
    public final CheckInBoImpl checkInBo;

    public CheckInPrintUpdater(CheckInBoImpl bo, String ticketCode, long databaseId, long configId) {
        this.checkInBo = bo;
        this.ticketCode = ticketCode;
        this.databaseId = databaseId;
        this.configurationId = configId;
    }

    @Override
    public final Object call() {
        CheckInLocalDaoImpl dao = (CheckInLocalDaoImpl) checkInBo.localDao;
        dao.getClass();

        SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(databaseId).getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("print_time", Long.valueOf(System.currentTimeMillis()));

        // Negative configuration ids are matched as 0: an id of -1 queries
        // checkin_configuration_id=0, while 12 stays 12. When no row matches, the result is 0.
        long safeId = this.configurationId < 0 ? 0L : this.configurationId;
        return Integer.valueOf(db.update("checkin_registry", values, "ticket_code=? AND checkin_configuration_id=?",
                new String[] { this.ticketCode, String.valueOf(safeId) }));
    }
}
