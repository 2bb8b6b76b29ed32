/*
 * Writes an edited access log entry back to the selected event's database. The constructor
 * captures the user, the edited model and a quantity. call() then overwrites every column of the
 * access_log row whose _id equals the model's id. call() always returns Boolean.TRUE, whether or
 * not a row matched.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;

import java.util.Calendar;
import java.util.concurrent.Callable;

public final class AccessLogCallableFactory
        implements Callable {
    public final UserModel user;
    public final AccessLogListModel model;
    public final long quantity;

    public AccessLogCallableFactory(UserModel userModel, AccessLogListModel accessLogListModel, long j) {
        this.user = userModel;
        this.model = accessLogListModel;
        this.quantity = j;
    }

    @Override
    public Object call() {
        UserModel userModel = this.user;
        // Each event has its own database helper, so the update goes to that event's database.
        SQLiteDatabase writableDatabase = SqliteOpenHelperProvider.getPerEventHelper(userModel.getSelectedEventId()).getWritableDatabase();
        AccessLogListModel accessLogListModel = this.model;
        ContentValues contentValues = new ContentValues();
        // created_at is reset to the current wall-clock time, in milliseconds since the epoch, on
        // every update rather than kept from the stored row.
        contentValues.put("created_at", Long.valueOf(Calendar.getInstance().getTime().getTime()));
        contentValues.put("event_name", accessLogListModel.getEventName());
        contentValues.put("type", accessLogListModel.getType());
        contentValues.put("lecture_or_stand_name", accessLogListModel.getLectureOrStandName());
        contentValues.put("start_time", Long.valueOf(accessLogListModel.getInitialTime()));
        contentValues.put("end_time", Long.valueOf(accessLogListModel.getEndTime()));
        contentValues.put("supervisor", accessLogListModel.getSupervisor());
        contentValues.put("operator", accessLogListModel.getOperator());
        // The quantity comes from the constructor argument, not from the model.
        contentValues.put("quantity", Long.valueOf(this.quantity));
        contentValues.put("user_id", Long.valueOf(userModel.getUserId()));
        // If no row has this id, update() changes nothing and raises no error; the count of
        // updated rows is ignored.
        writableDatabase.update("access_log",
                contentValues, "_id = ?", new String[]{String.valueOf(accessLogListModel.getId())});
        return Boolean.TRUE;
    }
}
