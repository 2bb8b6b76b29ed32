/*
 * Receives the local outcome produced when a row's check-out or check-in is handled offline, and
 * picks the follow-up by the outcome's ordinal. For ordinals 0 and 1 it publishes one user stream
 * and splits it into two filtered, mapped branches: one ends in ParticipantsListCallback with the
 * row's data, the other in ParticipantsListConsumer3, and both share one error consumer. Ordinal 2
 * rebinds user data, and ordinals 3 and 4 track a check-in error and show it on the row. The two
 * mode paths differ only in the numeric variants given to the helpers and in the logged check-in
 * flag.
 */
package com.mivatix.organizer.participantslist.presenter;

import app.callbacks.CallbackAdapter;
import app.callbacks.ParticipantsErrorConsumer;
import app.callbacks.ParticipantsListCallback;
import app.callbacks.ParticipantsListConsumer3;
import app.callbacks.ResultMapper;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;

import java.util.Date;

/**
 * Handles the local outcome of a check-out (mode 0) or a check-in (any other mode) started from a
 * list row.
 */
public final class CheckInResultConsumer implements Consumer {
	/**
	 * 0 selects the check-out path; any other value takes the check-in path.
	 */
	public final int mode;
	public final ParticipantsListPresenter presenter;
	public final ParticipantsListActivity activity;
	/**
	 * Passed to the error consumer and the row callback on the ordinal 0 and 1 path.
	 */
	public final String participantId;
	/**
	 * Row index; showCheckInError marks the failure on this row, and the callback receives it.
	 */
	public final int position;
	/**
	 * When the action started; logCheckInError measures elapsed seconds from it, and the callbacks
	 * receive it.
	 */
	public final Date date;
	/**
	 * Passed with position to showCheckInError and to ParticipantsListCallback.
	 */
	public final String text;

	public CheckInResultConsumer(ParticipantsListPresenter presenter, ParticipantsListActivity activity,
	                             String participantId, int position, Date date, String text, int mode) {
		this.mode = mode;
		this.presenter = presenter;
		this.activity = activity;
		this.participantId = participantId;
		this.position = position;
		this.date = date;
		this.text = text;
	}

	@Override
	public final void accept(Object consumerInstance) {
		// mode is fixed at construction, so a given instance always takes the same branch.
		switch (mode) {
			case 0: {
				LocalDaoCallOutcome daoCallOutcome = (LocalDaoCallOutcome) consumerInstance;
				ParticipantsListPresenter presenter = this.presenter;
				int ordinal = daoCallOutcome.ordinal();
				Date checkInDate = this.date;
				ParticipantsListActivity activity = this.activity;
				int position = this.position;
				String ticketCode = this.text;
				switch (ordinal) {
					case 0:
					case 1: {
						String participantIdentifier = this.participantId;
						Consumer errorConsumer = new ParticipantsErrorConsumer(presenter, participantIdentifier, checkInDate, daoCallOutcome, activity, 0);
						// publish() makes both branches below share one upstream subscription to
						// the user stream; nothing flows until connect() is called after both
						// subscribe.
						ConnectableObservable observeActivatedUser = ObservablePublish.create(((UserBoImpl) presenter.userBo).observeUser());
						ResultMapper resultMapper = new ResultMapper(15);
						ObservableFilter filter = new ObservableFilter(observeActivatedUser, resultMapper);
						CallbackAdapter callbackAdapter = new CallbackAdapter(14);
						// The mapped stream is disposed with the activity through the presenter's
						// lifecycle converter; the 0 passed to the callback matches this check-out
						// mode.
						ObservableMap map = new ObservableMap(filter, callbackAdapter);
						((ObservableSubscribeProxy) BasePresenter.lifecycleConverter(activity).apply(map))
						             .subscribe(new ParticipantsListCallback(position, 0, daoCallOutcome, presenter,
						                     activity, participantIdentifier, ticketCode, checkInDate),
						                     errorConsumer);
						// Second branch over the same published stream, ending in
						// ParticipantsListConsumer3 with variant 2 (variant 3 on the check-in
						// path).
						ResultMapper resultMapper2 = new ResultMapper(17);
						ObservableFilter filter2 = new ObservableFilter(observeActivatedUser, resultMapper2);
						ResultMapper resultMapper3 = new ResultMapper(18);
						ObservableMap map2 = new ObservableMap(filter2, resultMapper3);
						((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))
						                                       .apply(map2))
						             .subscribe(new ParticipantsListConsumer3(presenter, activity, 2), errorConsumer);
						// Connect only after both subscriptions exist; a value emitted during
						// connect would otherwise miss any branch not yet attached.
						observeActivatedUser.connect();
						break;
					}
					case 2: {
						// Ordinal 2 only refreshes the screen from the current user data; nothing
						// is logged.
						presenter.bindUserData(activity);
						break;
					}
					case 3:
					case 4: {
						// The false flag is logged as "Check out" (mode 0 is the check-out path).
						presenter.logCheckInError(checkInDate, daoCallOutcome, null, false);
						// Runs after the error is tracked, so the event is recorded even if the
						// view call fails.
						activity.showCheckInError(position, ticketCode);
					}
				}
				break;
			}
			default: {
				LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) consumerInstance;
				ParticipantsListPresenter presenter = this.presenter;
				int ordinal = outcome.ordinal();
				Date date = this.date;
				ParticipantsListActivity activity = this.activity;
				// Holds this.position despite its name; it fills the role position fills on the
				// check-out path.
				int outcomeOrdinal = this.position;
				String text = this.text;
				switch (ordinal) {
					case 0:
					case 1: {
						String participantId = this.participantId;
						// The trailing 1 and the 1 given to ParticipantsListCallback match the
						// check-in mode, as 0 does for check-out.
						Consumer errorConsumer = new ParticipantsErrorConsumer(presenter, participantId, date, outcome, activity, 1);
						ConnectableObservable userObservable = ObservablePublish.create(((UserBoImpl) presenter.userBo).observeUser());
						ResultMapper filteredPredicate = new ResultMapper(15);
						ObservableFilter filteredUser = new ObservableFilter(userObservable, filteredPredicate);
						CallbackAdapter userCallback = new CallbackAdapter(15);
						ObservableMap userMap = new ObservableMap(filteredUser, userCallback);
						((ObservableSubscribeProxy) BasePresenter.lifecycleConverter(activity).apply(userMap))
						             .subscribe(new ParticipantsListCallback(outcomeOrdinal, 1, outcome, presenter,
						                     activity, participantId, text, date), errorConsumer);
						ResultMapper predicateResult = new ResultMapper(17);
						ObservableFilter filteredPredicateResult = new ObservableFilter(userObservable, predicateResult);
						ResultMapper mapResult = new ResultMapper(18);
						ObservableMap mappedResult = new ObservableMap(filteredPredicateResult, mapResult);
						((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))
						                                       .apply(mappedResult))
						             .subscribe(new ParticipantsListConsumer3(presenter, activity, 3), errorConsumer);
						// As on the check-out path, connect comes last so both branches receive
						// the user value.
						userObservable.connect();
						break;
					}
					case 2: {
						presenter.bindUserData(activity);
						break;
					}
					case 3:
					case 4: {
						// The true flag is logged as "Check in".
						presenter.logCheckInError(date, outcome, null, true);
						activity.showCheckInError(outcomeOrdinal, text);
						break;
					}
				}
				break;
			}
		}
	}
}
