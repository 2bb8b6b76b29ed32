/*
 * Records one ticket scan for the user's selected access log inside a single transaction on the
 * selected event's database. It looks up the participant's names, ticket type and filter flag, and
 * writes a read-time row unless that flag marks the participant as filtered. It returns the lookup
 * result as an optional.
 */
package com.mivatix.organizer.accesslog.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.Calendar;
import java.util.concurrent.Callable;

public final class AccessLogInsertCallable implements Callable {
	public final AccessLogLocalDaoImpl dao;
	public final UserModel user;
	public final String ticketCode;

	public AccessLogInsertCallable(AccessLogLocalDaoImpl dao, UserModel user, String ticketCode) {
		this.dao = dao;
		this.user = user;
		this.ticketCode = ticketCode;
	}

	@Override
	public Object call() {

		final Optional R;
		/**
		 * Get the read time before any 'query' or 'insert' operation.
		 */
		String code = ticketCode;
		// Wall-clock milliseconds; the same value goes into the stored row and into the returned
		// model.
		long readTimeMillis = Calendar.getInstance().getTime().getTime();
		long eventId = user.getSelectedAccessLogId();
		String tag = "insert";
		LogsImpl logs = CoreDependenciesProvider.createLogs(AccessLogLocalDaoImpl.class);
		SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(user.getSelectedEventId()).getWritableDatabase();
		db.beginTransaction();
		try {
			// The user_id column is matched against the user id, the same key the filter DAO uses.
			Cursor cursor = db.rawQuery("select p.first_name, p.last_name, t.ticket_type_name, f.is_configured_boolean from participant p inner join ticket_type t on t._id=p.ticket_type_id inner join access_log_filter f on f.ticket_type_id=t._id where f.user_id=? and p.ticket_code=?;",
					new String[]{String.valueOf(user.getUserId()), code});
			// The adapter reads at most one row and closes the cursor itself.
			R = AccessLogCursorAdapter.extract(cursor, readTimeMillis);

			// filtered participants do not produce an access log entry
			if (!R.isPresent() || !((AutoValue_AccessLogResultModel)R.get()).isFiltered()) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("read_time", readTimeMillis);
				contentValues.put("_id_access_log", eventId);
				contentValues.put("ticket_code", code);
				// SQLite replace inserts the row, or swaps out any row that clashes with a unique
				// constraint of the table.
				db.replace("participant_access_log", null, contentValues);
			}
			db.setTransactionSuccessful();
			logs.beginCall(tag);
			logs.setResult(R.toString());
			logs.logWithLevel(4);
		} finally {
			// Without the success mark, for example when extraction throws, this rolls back the
			// write.
			db.endTransaction();
		}
		return R;
	}
}
