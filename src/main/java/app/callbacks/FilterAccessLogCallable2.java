/*
 * Callable with two jobs on the access-log filters, both keyed by the locally stored user. Kind 0
 * marks all of that user's filter rows as configured, in the per-event database of the user's
 * selected event. It returns the number of rows updated, or 0 when no user is stored. Any other
 * kind returns the user's filters in a FiltersWrapperModel, or one built with no values set when
 * the user lookup fails.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl;
import com.mivatix.organizer.accesslog.filters.data.FilterAccessLogLocalDaoImpl;
import com.mivatix.organizer.accesslog.filters.data.FiltersWrapperModel;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.concurrent.Callable;

public final class FilterAccessLogCallable2 implements Callable {
    public final int kind;
    public final FilterAccessLogBoImpl bo;
    public final UserBo userBo;

    public FilterAccessLogCallable2(FilterAccessLogBoImpl filterAccessLogBoImpl, UserBo userBo, int i) {
        this.kind = i;
        this.bo = filterAccessLogBoImpl;
        this.userBo = userBo;
    }

    @Override
    public final Object call() {
        FilterAccessLogBoImpl filterAccessLogBo = this.bo;
        if (this.kind != 0) {
            FiltersWrapperModel simpleUser;
            this.bo.getClass();
            LocalDaoCallResult fon = ((UserBoImpl) this.userBo).userLocalDao.getUser();
            // data is read only after isSuccess, so get() is never reached on a failed lookup.
            if (fon.isSuccess()) {
                simpleUser = filterAccessLogBo.localDao.queryFilters((UserModel) fon.data.get());
            } else {
                simpleUser = FiltersWrapperModel.builder()
                        .build();
            }
            return simpleUser;
        }
        // Stays 0 when the user lookup fails, so callers see the same value as for a user with no
        // matching rows.
        int configureAllIntegerTmp = 0;
        this.bo.getClass();
        LocalDaoCallResult fon = ((UserBoImpl) this.userBo).userLocalDao.getUser();
        if (fon.isSuccess()) {
            String[] strArr = new String[1];
            UserModel userModel = (UserModel) fon.data.get();
            long token = userModel.getSelectedEventId();
            // The database is per event and selected by the user's selected event.
            SQLiteDatabase writableDatabase = SqliteOpenHelperProvider.getPerEventHelper(token)
                    .getWritableDatabase();
            strArr[0] = String.valueOf(userModel.getUserId());
            ContentValues contentValues = new ContentValues();
            // Only the flag column changes, to 1, on every row whose user_id matches. The id is
            // passed as a bound argument through strArr.
            contentValues.put("is_configured_boolean", (Integer) 1);
            configureAllIntegerTmp = writableDatabase.update("access_log_filter", contentValues, "user_id=?", strArr);
            // update returns the count of affected rows. A negative count is logged at level 5
            // with the event id and an UnexpectedDaoOperationOutcome, and is still returned to the
            // caller.
            if (configureAllIntegerTmp < 0) {
                LogsImpl log = CoreDependenciesProvider.createLogs(FilterAccessLogLocalDaoImpl.class);
                String format   = ("Update failed. Rows updated: " + configureAllIntegerTmp);
                log.beginCall("configureAll");
                log.setResult(format);
                log.addNamedParameter("eventId", String.valueOf(token));
                log.setThrowable(new UnexpectedDaoOperationOutcome(format));
                log.logWithLevel(5);
            }
        }
        return configureAllIntegerTmp;
    }
}
