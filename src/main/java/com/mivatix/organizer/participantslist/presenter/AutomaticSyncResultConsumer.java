/*
 * Reacts to the remote outcome of an automatic participant sync by switching on the outcome's
 * ordinal. Ordinal 3 rebinds user data, 8 records a success event with the elapsed time, 0 shows
 * the slow-internet message, and any other value reports a sync error on the screen. Every outcome
 * except SUCCESS is also tracked as a sync error, and each call ends with a level-5 log entry.
 */
package com.mivatix.organizer.participantslist.presenter;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListView;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class AutomaticSyncResultConsumer implements Consumer {
	public final ParticipantsListPresenter presenter;
	public final ParticipantsListView view;
	/**
	 * Wall-clock millis when the sync began; both tracked events measure elapsed seconds from here
	 * to the arrival of the outcome.
	 */
	public final long startTime;

	public AutomaticSyncResultConsumer(ParticipantsListPresenter presenter, ParticipantsListView view, long startTime) {
		this.presenter = presenter;
		this.view = view;
		this.startTime = startTime;
	}

	@Override
	public final void accept(Object consumerInstance) {
		RemoteDaoCallOutcome outcome = (RemoteDaoCallOutcome) consumerInstance;
		ParticipantsListPresenter presenter = this.presenter;
		int ordinal = outcome.ordinal();
		ParticipantsListView view = this.view;
		long startTime = this.startTime;
		switch (ordinal) {
			case 3:
				presenter.bindUserData(view);
				break;
			case 8:
				presenter.logSyncSuccess(BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis()),
						ParticipantsListPresenter.SyncType.AUTOMATIC);
				break;
			// Ordinal 0 breaks here without falling through, so only the slow-internet message is
			// shown and notifySyncError is not called.
			case 0:
				((ParticipantsListActivity) view).showSlowInternetMessage();
				break;
			default:
				((ParticipantsListActivity) view).notifySyncError();
				break;
		}
		if (outcome != RemoteDaoCallOutcome.SUCCESS) {
			presenter.logSyncError(BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis()), null, outcome,
					ParticipantsListPresenter.SyncType.AUTOMATIC);
		}
		LogsImpl logger = presenter.logger;
		logger.beginCall("justSyncParticipants");
		logger.putResult("Failed");
		logger.putMessage("Outcome: " + outcome.print());
		logger.logWithLevel(5);
	}
}
