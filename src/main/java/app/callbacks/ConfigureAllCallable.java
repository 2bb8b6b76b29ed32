/*
 * Runs one of two local-database jobs for a user on the calling thread and returns the outcome
 * wrapped in an Observable. Kind 0 reads the user's check-in configuration through the business
 * object's local DAO. Any other kind writes is_configured_boolean = 1 on the filter rows that
 * match the user id and the configuration id. The update runs on the database of the user's
 * selected event. The caller decides which thread call runs on.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Loads the check-in configuration (kind 0) or marks every filter as configured.
 */
public final class ConfigureAllCallable implements Callable {

    /**
     * 0 selects the load; every other value, negative ones included, selects the update.
     */
    public final int kind;
    public final ConfigCheckInBoImpl business;
    public final UserModel user;

    public ConfigureAllCallable(final ConfigCheckInBoImpl business, final UserModel user, final int kind) {
        this.kind = kind;
        this.business = business;
        this.user = user;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                final ConfigCheckInModel model = business.localDao.loadConfigCheckIn(this.user);
                // RxJava 2's just rejects null, so a null model from the DAO makes this throw
                // instead of emitting.
                return Observable.just(model);
            }
            default: {
                final ConfigCheckInLocalDaoImpl localDao = business.localDao;
                final UserModel userModel = this.user;
                // A user with no check-in configuration is matched against id 0. For example, user
                // 42 with no configuration updates the rows where user_id=42 and
                // checkin_configuration_id=0.
                final long configurationId = userModel.hasCheckInConfiguration()
                        ? userModel.getCheckInConfigurationId() : 0L;
                final long eventId = userModel.getSelectedEventId();
                // Each event has its own database, so the write only touches rows of the currently
                // selected event.
                final SQLiteDatabase writableDatabase = SqliteOpenHelperProvider.getPerEventHelper(eventId).getWritableDatabase();
                final String[] args = {String.valueOf(userModel.getUserId()), String.valueOf(configurationId)};
                final ContentValues values = new ContentValues();
                values.put("is_configured_boolean", Integer.valueOf(1));
                // Returns the count of changed rows. Three matching filters give 3, and no match
                // gives 0.
                final int update = writableDatabase.update("filter", values, "user_id=? and checkin_configuration_id=?",
                        args);
                // Only a negative count is logged, at level 5, with the event id. A count of 0
                // passes without any log.
                if (update < 0) {
                    final LogsImpl logger = CoreDependenciesProvider.getLogger(ConfigCheckInLocalDaoImpl.class);
                    final String message = "Update failed. Rows updated: " + update;
                    logger.beginCall("configureAll");
                    logger.setResult(message);
                    logger.addNamedParameter("eventId", String.valueOf(eventId));
                    logger.setThrowable(new UnexpectedDaoOperationOutcome(message));
                    logger.logWithLevel(5);
                }
                // The count is emitted even after a logged failure, so subscribers must inspect
                // the value themselves.
                return Observable.just(update);
            }
        }
    }
}
