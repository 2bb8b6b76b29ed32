/*
 * Reads from the per-event SQLite database the ticket reads that belong to one access log and
 * turns each row into a ParticipantAccessLogListModel. The database is picked by the user's
 * selected event id, so the same access log id can yield different rows under different events.
 * Rows are mapped by column position, which ties this code to the order of
 * PerEventDbConstants.accessLogReadColumns.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.participantform.data.ParticipantFormLocalDaoImpl;

import java.util.ArrayList;
import java.util.Locale;

public class AccessLogListLocalDaoImp {

    public final ParticipantFormLocalDaoImpl participantFormDao;
    public final TheApplication application;
    public static final Locale locale = EventStatsPresenter.brazilLocale;
    public static final Short typeCode = 14;

    public AccessLogListLocalDaoImp(ParticipantFormLocalDaoImpl participantFormDao, TheApplication application) {
        this.participantFormDao = participantFormDao;
        this.application = application;
    }

    public final ArrayList<ParticipantAccessLogListModel> findParticipantAccessLogs(UserModel user, int idAccessLog) {

        SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(user.getSelectedEventId()).getWritableDatabase();
        // The id goes in as a bound selection argument string rather than being concatenated into
        // the WHERE clause.
        String[] selectionArgs = {"" + idAccessLog};
        // No ordering is requested, so rows arrive in whatever order SQLite returns them; an
        // access log with no reads yields an empty list.
        Cursor cursor = db.query("participant_access_log", PerEventDbConstants.accessLogReadColumns, "_id_access_log = ?", selectionArgs, null, null, null, null);

        String name;

        ArrayList<ParticipantAccessLogListModel> listParticipants = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Positions 0 to 3 are read as record id, read time, access log id and ticket code, so
            // they must match that order in accessLogReadColumns.
            int id = cursor.getInt(0);
            long readTime = cursor.getLong(1);
            int accessLogId = cursor.getInt(2);
            name = cursor.getString(3);

            // Builder defaults, then the values read from the cursor
            $AutoValue_ParticipantAccessLogListModel.Builder builder = new $AutoValue_ParticipantAccessLogListModel.Builder();
            // These defaults mirror the model's unset markers (0, -1 and an empty string) and are
            // overwritten straight away by the cursor values.
            builder.id = 0;
            builder.readTime = -1L;
            builder.idAccessLog = 0;
            builder.ticketCode = "";
            builder.id = id;
            builder.readTime = readTime;
            builder.idAccessLog = accessLogId;
            // A null or empty ticket code becomes "", which keeps the constructor's null check
            // from throwing; such a row then reports isIncomplete() as true.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            if (name == null) {
                throw new NullPointerException("Null ticketCode");
            }
            builder.ticketCode = name;

            // Performs the required-property check a build() method would, naming every null field
            // in one IllegalStateException message.
            String missing;
            if (builder.id == null) {
                missing = " id";
            } else {
                missing = "";
            }
            if (builder.readTime == null) {
                missing = missing.concat(" readTime");
            }
            if (builder.idAccessLog == null) {
                missing = missing + " idAccessLog";
            }
            if (builder.ticketCode == null) {
                missing = missing + " ticketCode";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }

            int participantId = builder.id;
            long participantReadTime = builder.readTime;
            int participantAccessLogId = builder.idAccessLog;
            String ticketCode = builder.ticketCode;
            listParticipants.add(new AutoValue_ParticipantAccessLogListModel(ticketCode, participantId, participantReadTime, participantAccessLogId));
        }
        // The cursor is closed once all rows are read, and each call returns a newly built list.
        cursor.close();
        return listParticipants;
    }
}
