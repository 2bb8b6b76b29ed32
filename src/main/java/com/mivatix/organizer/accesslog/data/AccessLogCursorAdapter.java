/*
 * Turns the first row of an access-log lookup cursor into an optional result model, stamped with
 * the read time the caller passes in. It closes any non-null cursor it receives, so the caller
 * must not reuse that cursor. It logs each outcome through a log entry opened with beginCall.
 */
package com.mivatix.organizer.accesslog.data;

import android.database.Cursor;

import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;

final class AccessLogCursorAdapter extends BaseCursorAdapter {

	public static Optional extract(Cursor cursor, long time) {
		LogsImpl logs = CoreDependenciesProvider.createLogs(AccessLogCursorAdapter.class);
		logs.beginCall("extract");
		Optional result = Optional.EMPTY;
		if (cursor == null) {
			logs.setResult("empty");
			logs.logWithLevel(5);
			return result;
		}

		// Only the first row is read. Later rows of the join are ignored, and a cursor with no row
		// yields the empty result.
		if (cursor.moveToNext()) {
			String tempFirstName = BaseCursorAdapter.getStringOrEmpty(cursor, "first_name");
			String tempLastName = BaseCursorAdapter.getStringOrEmpty(cursor, "last_name");
			String tempTicketName = BaseCursorAdapter.getStringOrEmpty(cursor, "ticket_type_name");
			// If the helper falls back to the 0 passed here, the row is treated as filtered.
			int configured = BaseCursorAdapter.getIntOrDefault(cursor, 0, "is_configured_boolean");
			/**
			 * 0 means filter exist for this ticketType, but is not configured. Thus an 'AccessLog' should not be generated
			 */
			boolean isFiltered = configured == 0;
			// The builder's boxed fields start at neutral values and are then overwritten from the
			// row and the time argument before the model is built.
			AutoValue_AccessLogResultModel.Builder builder = new AutoValue_AccessLogResultModel.Builder();
			String missing = "";
			builder.firstName = "";
			builder.lastName = "";
			builder.ticketTypeName = "";
			builder.filtered = Boolean.FALSE;
			builder.time = 0L;
			if (tempTicketName == null) {
				throw new NullPointerException("Null ticketTypeName");
			}
			builder.ticketTypeName = tempTicketName;
			if (tempFirstName == null) {
				throw new NullPointerException("Null firstName");
			}
			builder.firstName = tempFirstName;
			if (tempLastName == null) {
				throw new NullPointerException("Null lastName");
			}
			builder.lastName = tempLastName;
			builder.time = time;
			builder.filtered = isFiltered;
			if (builder.time == null) {
				missing = " time";
			}
			if (builder.firstName == null) {
				missing += " firstName";
			}
			if (builder.lastName == null) {
				missing += " lastName";
			}
			if (builder.ticketTypeName == null) {
				missing += " ticketTypeName";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			AutoValue_AccessLogResultModel model = new AutoValue_AccessLogResultModel(
					builder.firstName,
					builder.lastName,
					builder.ticketTypeName,
					builder.filtered,
					builder.time);
			result = new Optional<>(model);
			logs.setResult(result.toString());
			logs.logWithLevel(4);
		} else {
			logs.setResult("empty");
			logs.logWithLevel(5);
		}
		// Closing here, after reading, ends the cursor's life in both the hit branch and the
		// no-row branch.
		cursor.close();
		return result;
	}
}
