/*
 * A consumer for the outcome of a participant sync, where the constructor used decides the branch.
 * Both constructors take the same values in a different order and differ only in the mode they
 * set. Mode 0 handles a Throwable: the presenter logs the elapsed time, error and sync type, the
 * activity is notified, and an error log is written at level 5. Mode 1 reloads the activity's list
 * and has the presenter log a success with elapsed time and sync type.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;

import io.reactivex.functions.Consumer;

public final class SyncParticipantsConsumer implements Consumer {

    public final int mode;
    public final ParticipantsListPresenter presenter;
    public final long startTime;
    public final ParticipantsListPresenter.SyncType syncType;
    public final ParticipantsListActivity activity;

    public SyncParticipantsConsumer(ParticipantsListPresenter presenter, long startTime, ParticipantsListPresenter.SyncType syncType, ParticipantsListActivity activity) {
        mode = 0;
        this.presenter = presenter;
        this.startTime = startTime;
        this.syncType = syncType;
        this.activity = activity;
    }

    public SyncParticipantsConsumer(ParticipantsListPresenter presenter, ParticipantsListActivity activity, long startTime, ParticipantsListPresenter.SyncType syncType) {
        mode = 1;
        this.presenter = presenter;
        this.activity = activity;
        this.startTime = startTime;
        this.syncType = syncType;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                Throwable e = (Throwable) o;
                // The elapsed time is measured from the startTime given at construction to the
                // current System.currentTimeMillis value, both in milliseconds.
                presenter.logSyncError(BasePresenter.elapsedTime(startTime, System.currentTimeMillis()), e, RemoteDaoCallOutcome.CAUGHT_THROWABLE, syncType);
                activity.notifySyncError();
                LogHelper.logError(presenter.logs, "syncParticipants.onError", e, 5);
                break;
            }
            default:
                activity.reloadList();
                presenter.logSyncSuccess(BasePresenter.elapsedTime(startTime, System.currentTimeMillis()), syncType);
        }
    }
}
