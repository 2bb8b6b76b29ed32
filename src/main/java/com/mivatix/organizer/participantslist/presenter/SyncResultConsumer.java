/*
 * Reacts to the remote outcome of a sync started in the given way, choosing by ordinal. Ordinal 3
 * rebinds user data, 8 records a success event, and any other value reports a sync error on the
 * activity. Every outcome except SUCCESS is also tracked with its duration and sync type, and each
 * call ends with a level-5 log entry.
 */
package com.mivatix.organizer.participantslist.presenter;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class SyncResultConsumer implements Consumer {
	public final ParticipantsListPresenter presenter;
	public final ParticipantsListActivity activity;
	/**
	 * Millis when the sync started; both tracked events measure elapsed seconds from it.
	 */
	public final long startTime;
	public final ParticipantsListPresenter.SyncType syncType;

	public SyncResultConsumer(ParticipantsListPresenter presenter, ParticipantsListActivity activity,
	                          long startTime, ParticipantsListPresenter.SyncType syncType) {
		this.presenter = presenter;
		this.activity = activity;
		this.startTime = startTime;
		this.syncType = syncType;
	}

	@Override
	public final void accept(Object consumerInstance) {
		RemoteDaoCallOutcome outcome = (RemoteDaoCallOutcome) consumerInstance;
		ParticipantsListPresenter presenter = this.presenter;
		int ordinal = outcome.ordinal();
		ParticipantsListActivity activity = this.activity;
		long startTime = this.startTime;
		ParticipantsListPresenter.SyncType syncType = this.syncType;
		switch (ordinal) {
			case 3:
				presenter.bindUserData(activity);
				break;
			case 8:
				presenter.logSyncSuccess(BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis()), syncType);
				break;
			// Ordinal 0 shows the slow-internet message and then falls through, so notifySyncError
			// also runs.
			case 0:
				activity.showSlowInternetMessage();
				// falls through
			default:
				activity.notifySyncError();
				break;
		}
		if (outcome != RemoteDaoCallOutcome.SUCCESS) {
			presenter.logSyncError(BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis()), null, outcome, syncType);
		}
		LogsImpl logger = presenter.logger;
		logger.beginCall("syncParticipants");
		logger.putResult("Failed");
		logger.putMessage("Outcome: " + outcome.print());
		logger.logWithLevel(5);
	}
}
