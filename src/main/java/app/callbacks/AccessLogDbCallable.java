/*
 * Runs one of two SQLite jobs on the per-event database of the user's selected event and returns
 * an Observable that emits TRUE once the job's transaction has been marked successful. Mode 0
 * deletes the access_log row whose _id is the user's selected access log id. Any other mode writes
 * one configured access_log_filter row per ticket_type row for the current user. Each job opens a
 * transaction, marks it successful, logs a summary and ends the transaction in a finally block, so
 * a failure before the mark rolls the work back.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListLocalDaoImp;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class AccessLogDbCallable implements Callable {
  
  /**
   * 0 selects the delete job, and every other value (not just 1) selects filter seeding.
   */
  public final int mode;
  public final AccessLogListBoImpl bo;
  public final UserModel user;
  
  public AccessLogDbCallable(AccessLogListBoImpl bo, UserModel user, int mode) {
    this.mode = mode;
    this.bo = bo;
    this.user = user;
  }
  
  /**
   * The work runs when call() is invoked, not at construction, so the caller decides which thread
   * touches the database; an exception propagates out of call() and no Observable is created.
   */
  @Override
  public final Object call() {
    AccessLogListBoImpl bo0 = bo;
    switch (mode) {
      case 0:
        AccessLogListLocalDaoImp localapi2 = bo0.accessLogDao;
        UserModel model = user;
        // The database is picked by the selected event id, while the row to delete is picked by
        // the selected access log id read next.
        SQLiteDatabase sqldb = SqliteOpenHelperProvider.getPerEventHelper(model.getSelectedEventId()).getWritableDatabase();
        long eventId = model.getSelectedAccessLogId();
        sqldb.beginTransaction();
        try {
          String whereClause = "_id = ?";
          String[] whereArgs = new String[1];
          // The id is bound as a string to the ? placeholder rather than concatenated into the
          // where clause.
          String eventIdArg = String.valueOf(eventId);
          whereArgs[0] = eventIdArg;
          // Removes the access_log row of the selected access log; zero rows deleted
          // still counts as done.
          int deleted = sqldb.delete("access_log", whereClause, whereArgs);
          // Marked successful before the logging, so an exception thrown while logging still
          // leaves the delete committed by endTransaction.
          sqldb.setTransactionSuccessful();
          LogsImpl logs = CoreDependenciesProvider.createLogs(AccessLogListLocalDaoImp.class);
          logs.beginCall("deleteUnsavedAccessLogList");
          logs.addNamedParameter("id", String.valueOf(eventId));
          StringBuilder sb = new StringBuilder();
          sb.append("rows deleted: ");
          sb.append(deleted);
          logs.setResult(sb.toString());
          logs.logWithLevel(4);
          Boolean done = Boolean.TRUE;
          Observable<Boolean> observable = Observable.just(done);
          return observable;
        } finally {
          // Commits if the transaction was marked successful and rolls it back otherwise; being in
          // finally, it runs on both the return and an exception.
          sqldb.endTransaction();
        }
      default:
        AccessLogListLocalDaoImp localapi = bo0.accessLogDao;
        UserModel model2 = user;
        SQLiteDatabase sqLiteDatabase = SqliteOpenHelperProvider.getPerEventHelper(model2.getSelectedEventId()).getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
          // Reads every column of every ticket_type row; only _id is used below.
          Cursor ticketTypesCursor = sqLiteDatabase.query("ticket_type", null, null, null, null, null, null);
          int count = 0;
          // one configured filter row per ticket type
          while (ticketTypesCursor.moveToNext()) {
            ContentValues peritemContentValues = new ContentValues();
            int columnIndex = ticketTypesCursor.getColumnIndex("_id");
            long ticketTypeId = ticketTypesCursor.getLong(columnIndex);
            peritemContentValues.put("ticket_type_id", Long.valueOf(ticketTypeId));
            peritemContentValues.put("is_configured_boolean", Integer.valueOf(1));
            peritemContentValues.put("user_id", Long.valueOf(model2.getUserId()));
            // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE, so an insert that would
            // violate a table constraint is skipped and the existing row kept. count still rises
            // for it: with 3 ticket types of which 1 already has a matching filter row, 2 rows are
            // inserted but count 3 is logged.
            sqLiteDatabase.insertWithOnConflict("access_log_filter", null, peritemContentValues, 4);
            ++count;
          }
          ticketTypesCursor.close();
          sqLiteDatabase.setTransactionSuccessful();
          LogsImpl logs4 = CoreDependenciesProvider.createLogs(AccessLogListLocalDaoImp.class);
          logs4.beginCall("initFilters");
          logs4.addNamedParameter("count", String.valueOf(count));
          logs4.logWithLevel(4);
          Boolean done = Boolean.TRUE;
          Observable<Boolean> observable = Observable.just(done);
          return observable;
        } finally {
          sqLiteDatabase.endTransaction();
        }
    }
  }
}
