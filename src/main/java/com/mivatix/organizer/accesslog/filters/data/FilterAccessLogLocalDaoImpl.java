/*
 * Reads and updates per-user access-log filter rows in the database of the user's selected event.
 * updateConfigured sets one filter's configured flag and treats anything other than exactly one
 * changed row as a logged failure. queryFilters joins filters to ticket types and folds each row's
 * flag into the all-configured and none-configured summary of the returned wrapper.
 */
package com.mivatix.organizer.accesslog.filters.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterAccessLogLocalDaoImpl {

	/**
	 * Sets the 'is_configured_boolean' value of one access log filter.
	 *
	 * @return <code>true</code> if exactly one row was updated, <code>false</code> otherwise
	 * */
	public static boolean updateConfigured(int newFieldValue, long filterTicketTypeId, UserModel user) {
		// The selected event picks the per-event database.
		long eventId = user.getSelectedEventId();
		String whereClause = "user_id=? and ticket_type_id=?";
		SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(eventId).getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("is_configured_boolean", newFieldValue);
		boolean succeeded;
		String[] whereArgs = {String.valueOf(user.getUserId()), String.valueOf(filterTicketTypeId)};
		String tableName = "access_log_filter";
		// Zero rows, meaning no such filter, and several rows, meaning duplicate user and ticket
		// type pairs, both count as failure.
		int retval = db.update(tableName, cv, whereClause, whereArgs);
		succeeded = retval == 1;
		if (!succeeded) {
			LogsImpl logs = CoreDependenciesProvider.createLogs(FilterAccessLogLocalDaoImpl.class);
			String result = "Update failed. Rows updated: " + retval;
			// Any value other than 1, including 0, is logged under the deconfigure tag.
			String tag = newFieldValue == 1 ? "configure" : "deconfigure";
			logs.beginCall(tag);
			logs.setResult(result);
			logs.addNamedParameter("ticketTypeId", String.valueOf(filterTicketTypeId));
			logs.addNamedParameter("eventId", String.valueOf(eventId));
			// The exception is only attached to the log entry; the caller learns of the failure
			// solely through the false return.
			logs.setThrowable(new UnexpectedDaoOperationOutcome(result));
			logs.logWithLevel(5);
		}
		return succeeded;
	}

	/**
	 * Loads the access log filters of the user, ordered by ticket type name.
	 */
	public final FiltersWrapperModel queryFilters(UserModel user) {
		long eventId = user.getSelectedEventId();
		SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(eventId).getReadableDatabase();

		// The inner join drops filters whose ticket type row is absent, so they never reach the
		// list.
		final String query = "select f.ticket_type_id, t.ticket_type_name, f.is_configured_boolean from ticket_type t  inner join access_log_filter f on t._id= f.ticket_type_id where f.user_id=? order by t.ticket_type_name asc ;";
		final long userId = user.getUserId();
		final Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userId)});
		final FiltersWrapperModel filtersWrapperModel;

		FiltersWrapperModel.Builder builder = FiltersWrapperModel.builder();

		// With a null cursor the builder defaults stand: an empty list, allConfigured true and
		// noneConfigured false.
		if (cursor == null) {
			List<FilterModel> emptyFilters = Collections.emptyList();
			AutoValue_FiltersWrapperModel.Builder autoValueBuilder = (AutoValue_FiltersWrapperModel.Builder) builder;
			if (emptyFilters == null) {
				throw new NullPointerException("Null filters");
			}
			autoValueBuilder.filters = emptyFilters;
			filtersWrapperModel = builder.build();
		} else {
			boolean allConfigured = true;
			boolean noneConfigured = true;

			// Sized by the row count so the list does not need to grow while filling.
			List<FilterModel> list = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				//these two columns contain the result of the map that joins both result sets. They should not
				//contain data that has no corresponding reference in the ticket type table
				long filterTicketTypeId = BaseCursorAdapter.getLongOrDefault(cursor, "ticket_type_id", -1L);
				String filterTicketTypeName = BaseCursorAdapter.getStringOrEmpty(cursor, "ticket_type_name");

				// If the helper falls back to the 1 passed here, the row counts as configured.
				int filterConfiguredValue = BaseCursorAdapter.getIntOrDefault(cursor,  1, "is_configured_boolean");
				Boolean filterConfiguredBooleanValue = filterConfiguredValue != 0;
				// Traced: flags 1 and 0 give allConfigured false and noneConfigured false; only 1s
				// give true and false; no rows leave both true.
				allConfigured &= filterConfiguredBooleanValue;
				noneConfigured &= !filterConfiguredBooleanValue;

				FilterModel.Builder filterBuilder = FilterModel.builder();
				filterBuilder.setName(filterTicketTypeName);
				filterBuilder.setTicketTypeId(filterTicketTypeId);
				filterBuilder.setConfigured(filterConfiguredBooleanValue);
				list.add(filterBuilder.build());
			}

			AutoValue_FiltersWrapperModel.Builder autoValueBuilder = (AutoValue_FiltersWrapperModel.Builder) builder;
			autoValueBuilder.filters = list;
			autoValueBuilder.allConfigured = allConfigured;
			autoValueBuilder.noneConfigured = noneConfigured;
			filtersWrapperModel = autoValueBuilder.build();
			// Closed only after the loop and the build; the null branch has no cursor to close.
			cursor.close();
		}

		return filtersWrapperModel;
	}
}
