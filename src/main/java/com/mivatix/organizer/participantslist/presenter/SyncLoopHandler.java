/*
 * Runs one participant sync for each message it receives. It publishes the user's events stream
 * once and splits it into two filtered and mapped branches, each subscribed with its own consumer
 * through AutoDispose tied to the view's lifecycle. It then connects the stream and posts the next
 * message after ParticipantsListPresenter.syncIntervalMillis. The loop runs through
 * presenter.handler, and AutoDispose drops both subscriptions when the view's lifecycle scope
 * ends.
 */
package com.mivatix.organizer.participantslist.presenter;

import app.callbacks.CallbackAdapter;
import app.callbacks.MultiCallback;
import app.callbacks.ParticipantsSyncConsumer;
import app.callbacks.ResultMapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.participantslist.view.ParticipantsListView;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;

/**
 * Main-looper handler that runs one participants sync per message and then queues the next one,
 * giving a repeating loop that onPause stops.
 */
class SyncLoopHandler extends Handler {
	/**
	 * Supplies the logger, eventStatsBo and handler field that each round reads afresh.
	 */
	public final ParticipantsListPresenter presenter;
	public final UserModel user;
	public final ParticipantsListView view;

	public SyncLoopHandler(ParticipantsListPresenter presenter, Looper looper, UserModel model, ParticipantsListView view) {
		super(looper);
		this.presenter = presenter;
		this.user = model;
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		LogsImpl logger = presenter.logger;
		logger.beginCall("justSyncParticipants");
		logger.putNoParams();
		logger.logWithLevel(4);
		// One start time shared by all three consumers, so they all refer to the same round.
		long startTime = System.currentTimeMillis();
		// A single error consumer serves both branches. This is the (presenter, startTime, view)
		// constructor, not the (presenter, view, startTime) one used for results.
		Consumer consumerActivity = new ParticipantsSyncConsumer(presenter, startTime, view);
		// A single sync call shared by two filtered result streams
		ConnectableObservable observeEvents = ObservablePublish.create(presenter.eventStatsBo.observeEvents(this.user));
		// First branch: keeps only items the MultiCallback predicate accepts, maps them with
		// CallbackAdapter, and delivers them to ParticipantsSyncConsumer.
		MultiCallback callback = new MultiCallback(21);
		Observable filter = new ObservableFilter(observeEvents, callback);
		CallbackAdapter callbackAdapter = new CallbackAdapter(13);
		ObservableMap map = new ObservableMap(filter, callbackAdapter);
		((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
		                                       .apply(map))
		             .subscribe(new ParticipantsSyncConsumer(presenter, view, startTime), consumerActivity);
		ResultMapper resultMapper = new ResultMapper(2);
		// Second branch reads the same published stream, filtered by ResultMapper(2) and mapped by
		// ResultMapper(3), and ends in AutomaticSyncResultConsumer.
		ObservableFilter filter2 = new ObservableFilter(observeEvents, resultMapper);
		ResultMapper resultMapper2 = new ResultMapper(3);
		ObservableMap map2 = new ObservableMap(filter2, resultMapper2);
		((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
		                                       .apply(map2))
		             .subscribe(new AutomaticSyncResultConsumer(presenter, view, startTime), consumerActivity);
		// Connect only after both subscribers are attached, or early results could be missed by
		// the second branch.
		observeEvents.connect();
		// Re-schedules only while the presenter still holds a handler; if the field is null the
		// loop ends here.
		if (presenter.handler != null) {
			// defaultValue only becomes the message's what field, which handleMessage never reads.
			presenter.handler.sendEmptyMessageDelayed(ParticipantsListPresenter.defaultValue, ParticipantsListPresenter.syncIntervalMillis);
		}
	}
}
