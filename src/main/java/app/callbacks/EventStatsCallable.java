/*
 * Wraps five event-statistics operations on one business object and user as a Callable, picked by
 * mode. Mode 0 returns the download result as is, while the other modes wrap theirs in
 * Observable.just: stored stats, a participant sync, whether unconfigured filters exist, and a
 * sync followed by a download. Both sync paths set performedSyncDuringBoLifetime from the sync
 * result (isSuccess in mode 2, not isFailure in the last mode). The two count queries read the
 * per-event database of the user's selected event.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsLocalDaoImpl;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class EventStatsCallable implements Callable {
    public final int mode;
    public final EventStatsBoImpl eventStatsBo;
    public final UserModel user;

    public EventStatsCallable(EventStatsBoImpl eventStatsBoImpl, UserModel userModel, int i) {
        this.mode = i;
        this.eventStatsBo = eventStatsBoImpl;
        this.user = userModel;
    }

    public final Object call() {
        boolean z;
        switch (this.mode) {
            case 0:
                // Unlike the other modes, the download result is returned without an Observable
                // wrapper.
                return this.eventStatsBo.downloadEventStats(this.user);
            case 1:
                // The database is read only when call() runs, and the stats become the single
                // emitted item.
                return Observable.just(this.eventStatsBo.loadStatsFromDatabase(this.user));
            case 2:
                EventStatsBoImpl eventStatsBoImpl = this.eventStatsBo;
                RemoteDaoCallResult syncResult = eventStatsBoImpl.syncParticipantsBo.syncParticipants(this.user);
                if (syncResult.isSuccess()) {
                    // performedSyncDuringBoLifetime is set only after a successful sync.
                    eventStatsBoImpl.performedSyncDuringBoLifetime = true;
                }
                return Observable.just(syncResult);
            case 3:
                EventStatsLocalDaoImpl eventStatsLocalDaoImpl = this.eventStatsBo.localDao;
                UserModel userModel = this.user;
                SQLiteDatabase readableDatabase = SqliteOpenHelperProvider.getPerEventHelper(userModel.getSelectedEventId()).getReadableDatabase();
                // Outside access-log mode the configuration id stays 0, so only filter rows stored
                // with id 0 are counted; in access-log mode the selected access log id is used.
                long j = 0;
                if (userModel.isAccessLogMode()) {
                    j = userModel.getSelectedAccessLogId();
                }
                // user_id is matched against the user id, as the filter rows are written. The result is
                // true when at least one unconfigured filter row exists.
                Cursor rawQuery = readableDatabase.rawQuery("select count(*) from filter where user_id =? and checkin_configuration_id=? and is_configured_boolean=0 ;", new String[]{String.valueOf(userModel.getUserId()), String.valueOf(j)});
                // A null cursor or an empty result counts as no unconfigured filters, so the call
                // emits false instead of failing.
                if (rawQuery == null || !rawQuery.moveToNext()) {
                    if (rawQuery != null) {
                        rawQuery.close();
                    }
                    z = false;
                } else {
                    // For example a count of 2 gives true and a count of 0 gives false; the cursor
                    // is closed on both paths.
                    if (rawQuery.getInt(0) > 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    rawQuery.close();
                }
                return Observable.just(Boolean.valueOf(z));
            default:
                EventStatsBoImpl eventStatsBoImpl2 = this.eventStatsBo;
                eventStatsBoImpl2.getClass();
                UserModel userModel2 = this.user;
                // The participant count decides whether a sync must come before the download.
                Cursor rawQuery2 = SqliteOpenHelperProvider.getPerEventHelper(userModel2.getSelectedEventId()).getReadableDatabase().rawQuery("select count(*) from participant;", (String[]) null);
                int i = 0;
                RemoteDaoCallResult remoteDaoCallResult = null;
                // A null or empty cursor leaves the count at 0, which skips the sync and goes
                // straight to the download.
                if (rawQuery2 != null && rawQuery2.moveToNext()) {
                    i = rawQuery2.getInt(0);
                    rawQuery2.close();
                } else if (rawQuery2 != null) {
                    rawQuery2.close();
                }
                if (i > 0) {
                    RemoteDaoCallResult syncResult2 = eventStatsBoImpl2.syncParticipantsBo.syncParticipants(userModel2);
                    // A failed sync ends here: its outcome and response code are copied into a new
                    // failed result and no download is attempted.
                    if (syncResult2.isFailure()) {
                        remoteDaoCallResult = RemoteDaoCallResult.forFailed(syncResult2.outcome, syncResult2.responseCode);
                    } else {
                        eventStatsBoImpl2.performedSyncDuringBoLifetime = true;
                        // After a sync that is not a failure, the flag is set and the emitted
                        // result is the download's, not the sync's.
                        remoteDaoCallResult = eventStatsBoImpl2.downloadEventStats(userModel2);
                    }
                } else {
                    remoteDaoCallResult = eventStatsBoImpl2.downloadEventStats(userModel2);
                }
                return Observable.just(remoteDaoCallResult);
        }
    }
}
