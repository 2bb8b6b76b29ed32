/*
 * Stores whether check-in configuration is set for a user, in one of two places selected by kind.
 * The constructor taking a CheckInStatsFilterBo sets kind 0. Its call updates
 * is_configured_boolean in the checkin_stats_filter table of the event's own database and returns
 * the row count wrapped in an Observable. The constructor taking a ConfigCheckInPresenter sets
 * kind 1, which call handles in its default branch. That branch writes an int into the presenter's
 * shared preferences and returns Unit.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDao;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.CheckInStatsFilterLocalDaoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ConfigCheckInCallable implements Callable {

    /**
     * Holds either the business object or the presenter; call casts it according to kind, so it
     * must match the constructor that set kind.
     */
    public final Object source;
    public final UserModel user;
    /**
     * The value to store: true is written as 1 and false as 0, in either place.
     */
    public final boolean configured;
    public final int kind;

    public ConfigCheckInCallable(CheckInStatsFilterBo checkInStatsFilterBo, 
                                    boolean isConfigured, UserModel userModel) {
        kind = 0;
        source = checkInStatsFilterBo;
        this.configured = isConfigured;
        user = userModel;
    }

    public ConfigCheckInCallable(ConfigCheckInPresenter presenter, 
            UserModel user, boolean configured) {
        kind = 1;
        source = presenter;
        this.user = user;
        this.configured = configured;
    }

    @Override
    public final Object call() {

        switch (kind) {
            case 0:

                CheckInStatsFilterLocalDaoImpl localDao = 
                    ((CheckInStatsFilterBo) source).localDao;
                boolean isConfigured = this.configured;
                UserModel userModel = user;
                int rowCount;
                // Both branches run the same update. They differ only in the stored value and in
                // the call name logged on failure: configureAll for 1, deconfigure for 0.
                if (isConfigured) {
                    long token = userModel.getEventId();
                    SQLiteDatabase writableDatabase = 
                        SqliteOpenHelperProvider.getPerEventHelper(token).getWritableDatabase();
                    // Outside access-log mode the configuration id used in the filter is 0. For
                    // example, user 7 in event 42 with access-log mode off updates rows in event
                    // 42's database with user_id 7 and checkin_configuration_id 0.
                    long selectedAccessLogId = 0L;
                    if (userModel.isAccessLogMode()) {
                        selectedAccessLogId = userModel.getSelectedAccessLogId();
                    }
                    String[] whereArgs = 
                        new String[]{String.valueOf(userModel.getUserId()), String.valueOf(selectedAccessLogId)};
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("is_configured_boolean", 
                        Integer.valueOf(1));
                    rowCount = writableDatabase.update("checkin_stats_filter", contentValues, 
                        "user_id=? and checkin_configuration_id=?", whereArgs);
                    // SQLiteDatabase.update returns the number of matched rows, so 0 is a normal
                    // result when no filter row exists and is not logged. Only a negative count is
                    // logged, at level 5, with an UnexpectedDaoOperationOutcome carrying the
                    // count, plus the event id.
                    if (rowCount < 0) {
                        LogsImpl logs = 
                            CoreDependenciesProvider.createLogs(CheckInStatsFilterLocalDao.class);
                        String eventId = "Update failed. Rows updated: " + rowCount;
                        logs.beginCall("configureAll");
                        logs.setResult(eventId);
                        logs.addNamedParameter("eventId", String.valueOf(token));
                        logs.setThrowable(new UnexpectedDaoOperationOutcome(eventId));
                        logs.logWithLevel(5);
                    }
                } else {
                    long token2 = userModel.getEventId();
                    SQLiteDatabase writableDatabase2 = 
                        SqliteOpenHelperProvider.getPerEventHelper(token2).getWritableDatabase();
                    long selectedAccessLogId = 0L;
                    if (userModel.isAccessLogMode()) {
                        selectedAccessLogId = userModel.getSelectedAccessLogId();
                    }
                    String[] whereArgs = 
                        new String[]{String.valueOf(userModel.getUserId()), String.valueOf(selectedAccessLogId)};
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("is_configured_boolean", 
                        Integer.valueOf(0));
                    rowCount = writableDatabase2.update("checkin_stats_filter", contentValues, 
                        "user_id=? and checkin_configuration_id=?", whereArgs);
                    if (rowCount < 0) {
                        LogsImpl logs = 
                            CoreDependenciesProvider.createLogs(CheckInStatsFilterLocalDao.class);
                        String eventId = "Update failed. Rows updated: " + rowCount;
                        logs.beginCall("deconfigure");
                        logs.setResult(eventId);
                        logs.addNamedParameter("eventId", String.valueOf(token2));
                        logs.setThrowable(new UnexpectedDaoOperationOutcome(eventId));
                        logs.logWithLevel(5);
                    }
                }
                // The count is returned as it is, so a subscriber receiving 0 has to treat it as
                // nothing changed.
                return Observable.just(rowCount);
            case 2:
            default:

                Object target = source;
                SharedPreferences.Editor editor = 
                    ((SharedPreferences) 
                            ((ConfigCheckInPresenter) target).customFormsSettingDao.preferences.getValue()).edit();
                UserModel userModel2 = user;
                SharedPreferences.Editor editor2 = editor;
                // The key joins user id and event id, so each pair keeps its own setting; the
                // flag is stored as 1 or 0.
                editor2.putInt("setting_for_user_and_event_" 
                    + userModel2.getUserId() + "_" + userModel2.getEventId(), this.configured ? 1 : 0);
                // commit writes before returning, so the setting is already stored when Unit
                // reaches the caller.
                editor2.commit();

                Unit unit = Unit.INSTANCE;
                return unit;
        }
    }
}
