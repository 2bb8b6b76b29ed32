/*
 * Handles the two outcomes of an automatic participants sync on the participants list screen. The
 * constructor's argument order selects the kind: (presenter, time, view) builds the error handler,
 * kind 0, and (presenter, view, time) builds the success handler, kind 1. Both handlers measure
 * the elapsed seconds from the captured start time to now and pass them to the presenter's sync
 * log. On error the activity is told the sync failed. On success, list fragments are notified by
 * broadcast and the participant counts are reloaded.
 */
package app.callbacks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListView;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class ParticipantsSyncConsumer
        implements Consumer {
    public final int kind;
    public final ParticipantsListPresenter presenter;
    /**
     * The start time of the sync; it is compared with System.currentTimeMillis() to get the
     * elapsed seconds, so it must be on the same millisecond clock.
     */
    public final long timestamp;
    public final ParticipantsListView view;

    public ParticipantsSyncConsumer(
            ParticipantsListPresenter participantsListPresenter,
            long j,
            ParticipantsListView participantsListView) {
        this.kind = 0;
        this.presenter = participantsListPresenter;
        this.timestamp = j;
        this.view = participantsListView;
    }

    @Override
    public void accept(Object object) {
        long timestamp = this.timestamp;
        ParticipantsListView view = this.view;
        ParticipantsListPresenter presenter = this.presenter;
        switch (kind) {
            case 0:
                // The payload must be the Throwable of the failed sync.
                Throwable th = (Throwable) object;
                int i = ParticipantsListPresenter.defaultValue;
                LogsImpl logsImpl = presenter.logger;
                logsImpl.beginCall("syncParticipants.onError");
                logsImpl.setThrowable(th);
                // The error is logged at level 5 before the presenter records it as a caught
                // throwable of an automatic sync.
                logsImpl.logWithLevel(5);
                RemoteDaoCallOutcome remoteDaoCallOutcome = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
                ParticipantsListPresenter.SyncType syncType = ParticipantsListPresenter.SyncType.AUTOMATIC;
                long currentTimeMillis = System.currentTimeMillis();
                String formatElapsedSeconds = BasePresenter.formatElapsedSeconds(timestamp, currentTimeMillis);
                presenter.logSyncError(formatElapsedSeconds, th, remoteDaoCallOutcome, syncType);
                // Both branches require the view to be a ParticipantsListActivity.
                ParticipantsListActivity participantsListActivity = (ParticipantsListActivity) view;
                participantsListActivity.notifySyncError();
                return;
            default:
                // The sync response is cast but its contents are not read; its arrival alone
                // triggers the refresh.
                SyncResponseWrapperModel syncResponseWrapperModel = (SyncResponseWrapperModel) object;
                int i2 = ParticipantsListPresenter.defaultValue;
                presenter.getClass();
                ParticipantsListActivity participantsListActivity2 = (ParticipantsListActivity) view;
                Intent intent = new Intent("ACTION_LIST_FRAGMENT");
                // Receivers of ACTION_LIST_FRAGMENT get KEY_NOTIFY_ALL_ADAPTER set to true.
                intent.putExtra("KEY_NOTIFY_ALL_ADAPTER", true);
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(participantsListActivity2);
                // The broadcast is delivered at once, before the counts below are reloaded.
                manager.sendBroadcastSync(intent);
                // The counts are reloaded with the activity's current search query, so the reload
                // keeps the active search.
                String searchQuery = participantsListActivity2.getSearchQuery();
                ((ParticipantsListPresenter) participantsListActivity2.presenter).loadParticipantsCounts(searchQuery,
                        participantsListActivity2);
                long currentTimeMillis2 = System.currentTimeMillis();
                String formatElapsedSeconds2 = BasePresenter.formatElapsedSeconds(timestamp, currentTimeMillis2);
                // Success is logged as an AUTOMATIC sync, the same type used in the error branch.
                presenter.logSyncSuccess(formatElapsedSeconds2, ParticipantsListPresenter.SyncType.AUTOMATIC);
        }
    }

    public ParticipantsSyncConsumer(
            ParticipantsListPresenter participantsListPresenter,
            ParticipantsListView participantsListView,
            long j) {
        this.kind = 1;
        this.presenter = participantsListPresenter;
        this.view = participantsListView;
        this.timestamp = j;
    }
}
