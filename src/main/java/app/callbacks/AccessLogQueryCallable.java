/*
 * Runs one of five queries against the selected event's per-event database, chosen by the kind
 * passed to the constructor. Kinds 0 and 1 count rows for the current user, 2 loads the selected
 * access log as a model, 3 creates a blank access log row and returns its id in a model, and any
 * other value counts the participants attached to the selected access log. Each branch opens its
 * database through SqliteOpenHelperProvider with the user's selected event id. Each branch that
 * queries closes its cursor before returning. The result type varies: Integer for 0 and 1,
 * AccessLogListModel for 2 and 3, and Long otherwise.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.config.data.AccessLogConfigLocalDao;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.concurrent.Callable;

public final class AccessLogQueryCallable implements Callable {
    /**
     * Selects the branch in call(); every value other than 0 to 3 takes the participant count
     * branch.
     */
    public final int kind;
    public final UserModel user;

    public AccessLogQueryCallable(UserModel userModel, int i) {
        this.kind = i;
        this.user = userModel;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                String[] strArr = new String[1];
                UserModel userModel = user;
                SQLiteDatabase readableDatabase = SqliteOpenHelperProvider.getPerEventHelper(userModel.getSelectedEventId()).getReadableDatabase();
                strArr[0] = String.valueOf(userModel.getUserId());
                // Counts the user's access_log_filter rows whose is_configured_boolean is 0.
                Cursor cursor = readableDatabase.rawQuery("select count(*) from access_log_filter where user_id =? and is_configured_boolean=0 ;", strArr);
                // A cursor that cannot move to its first row gives 0 instead of failing.
                int i = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                cursor.close();
                return i;
            case 1:
                LogsImpl logsImpl = CoreDependenciesProvider.createLogs(AccessLogConfigLocalDao.class);
                String[] strArr4 = new String[4];
                UserModel userModel2 = user;
                SQLiteDatabase readableDatabase2 = SqliteOpenHelperProvider.getPerEventHelper(userModel2.getSelectedEventId()).getReadableDatabase();
                strArr4[0] = String.valueOf(userModel2.getUserId());
                // The user id must be the first argument to match the placeholder order of
                // countAccessLogSql; the three remaining placeholders all get the literal string
                // 0.
                strArr4[1] = "0";
                strArr4[2] = "0";
                strArr4[3] = "0";
                Cursor cursor2 = readableDatabase2.rawQuery(PerEventDbConstants.countAccessLogSql, strArr4);
                int i2 = cursor2.moveToFirst() ? cursor2.getInt(0) : 0;
                cursor2.close();
                logsImpl.beginCall("savedListsCount");
                logsImpl.setResult(String.valueOf(i2));
                // The count is logged under savedListsCount at level 3 before it is returned.
                logsImpl.logWithLevel(3);
                return i2;
            case 2:
                String[] strArr6 = new String[1];
                UserModel userModel3 = user;
                SQLiteDatabase writableDatabase = SqliteOpenHelperProvider.getPerEventHelper(userModel3.getSelectedEventId()).getWritableDatabase();
                strArr6[0] = String.valueOf(userModel3.getSelectedAccessLogId());
                // The column indexes read below follow the order of
                // PerEventDbConstants.accessLogColumns: 0 is the id, 1 is created_at and 9 is the
                // quantity, so reordering that array breaks this mapping.
                Cursor queryCursor = writableDatabase.query("access_log", PerEventDbConstants.accessLogColumns, "_id = ?", strArr6, null, null, null, null);
                if (queryCursor.moveToNext()) {
                    int anInt = queryCursor.getInt(0);
                    long aLong = queryCursor.getLong(1);
                    String eventName = queryCursor.getString(2);
                    String type = queryCursor.getString(3);
                    String lectureOrStandName = queryCursor.getString(4);
                    long lectureInitialTime = queryCursor.getLong(5);
                    long lectureEndTime = queryCursor.getLong(6);
                    String supervisor = queryCursor.getString(7);
                    String operator = queryCursor.getString(8);
                    int quantity = queryCursor.getInt(9);
                    AccessLogListModel.Builder builder = AccessLogListModel.builder();
                    builder.setId(anInt);
                    builder.setCreatedAt(aLong);
                    // Null text columns become empty strings, so the built model never holds null
                    // for these fields.
                    if (eventName == null) {
                        eventName = "";
                    }
                    builder.setEventName(eventName);
                    String value = "stand";
                    // A null or empty type defaults to stand, the same value kind 3 writes into
                    // new rows.
                    if (type != null && !TextUtils.isEmpty(type)) {
                        value = type;
                    }
                    builder.setType(value);
                    if (lectureOrStandName == null) {
                        lectureOrStandName = "";
                    }
                    builder.setLectureOrStandName(lectureOrStandName);
                    builder.setInitialTime(lectureInitialTime);
                    builder.setEndTime(lectureEndTime);
                    if (supervisor == null) {
                        supervisor = "";
                    }
                    builder.setSupervisor(supervisor);
                    if (operator == null) {
                        operator = "";
                    }
                    builder.setOperator(operator);
                    builder.setQuantity(quantity);
                    AccessLogListModel accessLogListModel = builder.build();
                    // The cursor is closed on both paths: before returning the built model here,
                    // or below when no row matched.
                    queryCursor.close();
                    return accessLogListModel;
                }
                queryCursor.close();
                AccessLogListModel.Builder builder2 = AccessLogListModel.builder();
                // When no row has the selected id, the returned model carries only an id, taken
                // from the user id narrowed to int.
                builder2.setId((int) userModel3.getUserId());
                return builder2.build();
            case 3:
                UserModel userModel4 = user;
                SQLiteDatabase writableDatabase2 = SqliteOpenHelperProvider.getPerEventHelper(userModel4.getSelectedEventId()).getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                // -1 marks created_at, start_time and end_time as unset, and quantity starts at 0.
                contentValues.put("created_at", -1);
                contentValues.put("event_name", "");
                contentValues.put("type", "stand");
                contentValues.put("lecture_or_stand_name", "");
                contentValues.put("start_time", -1);
                contentValues.put("end_time", -1);
                contentValues.put("supervisor", "");
                contentValues.put("operator", "");
                contentValues.put("quantity", 0);
                contentValues.put("user_id", Long.valueOf(userModel4.getUserId()));
                // replace() and insert() use the same values: the unique (start_time, end_time) on
                // conflict replace makes insert() replace the row that replace() wrote, so one row
                // remains, with the id from insert().
                writableDatabase2.replace("access_log", null, contentValues);
                long insert = writableDatabase2.insert("access_log", "", contentValues);
                AccessLogListModel.Builder builder3 = AccessLogListModel.builder();
                // The row id from insert() is narrowed to int; insert() returns -1 on failure, and
                // that value would become the model's id.
                builder3.setId((int) insert);
                return builder3.build();
            default:
                String[] strArr8 = new String[1];
                UserModel userModel5 = user;
                SQLiteDatabase readableDatabase3 = SqliteOpenHelperProvider.getPerEventHelper(userModel5.getSelectedEventId()).getReadableDatabase();
                strArr8[0] = String.valueOf(userModel5.getSelectedAccessLogId());
                // Counts the participant_access_log rows linked to the user's selected access log.
                Cursor cursor3 = readableDatabase3.rawQuery("select count(*) from participant_access_log where _id_access_log =? ", strArr8);
                // The int count widens to long, so this branch returns a Long rather than an
                // Integer.
                long j = cursor3.moveToFirst() ? cursor3.getInt(0) : 0L;
                cursor3.close();
                return j;
        }
    }
}
