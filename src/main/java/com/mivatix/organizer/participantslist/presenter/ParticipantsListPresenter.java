/*
 * Drives the participants list screen. Once the user is known, it stores the user, starts a
 * main-looper handler whose first sync message fires after ten seconds, and follows local event
 * statistics; onPause cancels everything queued on that handler. It loads the all, checked-in and
 * remaining counts for the current search text on io threads, decides for each row action whether
 * the server may be called, prints labels and handles print errors. Sync, check-in and print
 * problems are tracked as named analytics events, and check-in registries are sent through the
 * wifi message manager.
 */
package com.mivatix.organizer.participantslist.presenter;

import app.callbacks.CallbackDispatcher4;
import app.callbacks.DispatchCallable;
import app.callbacks.ParticipantsListConsumer;
import app.callbacks.ParticipantsListRxFunctions;
import app.callbacks.ParticipantsViewConsumer;
import app.callbacks.SwitchRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.participantslist.GetParticipantsCountUseCase;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.eventtracking.PrintEventTracking;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;
import com.mivatix.organizer.toolkit.wifimessage.CheckInRegistryMessageModel;
import com.mivatix.organizer.toolkit.wifimessage.MessageModel;
import com.mivatix.organizer.toolkit.wifimessage.MessageTypeModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ParticipantsListPresenter extends BasePresenter<ParticipantsListView> {
	/**
	 * The what code of the handler's delayed sync message.
	 */
	public static final int defaultValue;
	/**
	 * 10 000 ms, the delay before the first automatic sync message.
	 */
	public static final long syncIntervalMillis;
	public final ParticipantsBoImpl participantsBo;
	public final GetParticipantsCountUseCase getParticipantsCountUseCase;
	public final EventStatsBoImpl eventStatsBo;
	public final CheckInCheckOutBoImpl checkInCheckOutBo;
	/**
	 * Replaced on each updateUi call and null until the first one, which is why onPause checks it.
	 */
	public Handler handler;
	public UserModel user;
	public final AppPrinter appPrinter;
	public boolean active;
	/**
	 * Set while a search text filters the list; the undo check-ins screen is told about it.
	 */
	public boolean isBeingFiltered;

	public ParticipantsListPresenter(UserBoImpl userBo, EventStatsBoImpl eventStatsBo,
	                                 CheckInCheckOutBoImpl checkInCheckOutBo, ParticipantsBoImpl participantsBo,
	                                 GetParticipantsCountUseCase getParticipantsCountUseCase, AppPrinter appPrinter) {
		super(userBo);
		this.eventStatsBo = eventStatsBo;
		this.checkInCheckOutBo = checkInCheckOutBo;
		this.participantsBo = participantsBo;
		this.getParticipantsCountUseCase = getParticipantsCountUseCase;
		this.appPrinter = appPrinter;
	}

	static {
		defaultValue = 0;
		syncIntervalMillis = TimeUnit.SECONDS.toMillis(10);
	}

	@Override
	public final void onCreate2(ParticipantsListView view, Bundle savedInstanceState) {
		super.onCreate2(view, savedInstanceState);
		// Each user emission is flat-mapped through ParticipantsListRxFunctions variant 0; results
		// go to ParticipantsViewConsumer variant 0 and errors to ParticipantsListConsumer variant
		// 1, disposed with the view's lifecycle.
		Observable observeActivatedUser = ((UserBoImpl) userBo).observeUser()
		                                                       .flatMap(new ParticipantsListRxFunctions(this, 0));
		((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
		                                       .apply(observeActivatedUser))
		             .subscribe(new ParticipantsViewConsumer(view, 0), new ParticipantsListConsumer(this, view, 1));
	}

	@Override
	public final void updateUi(UserModel user, ParticipantsListView view) {
		// Stored for sendCheckInMessage, which reads the event and access log from it; calling
		// that before updateUi would hit a null user.
		this.user = user;
		// The handler re-schedules itself after every automatic sync
		handler = new SyncLoopHandler(this, Looper.getMainLooper(), user, view);
		// The first automatic sync message (what = 0) is handled by SyncLoopHandler 10 000 ms
		// after the user arrives.
		handler.sendEmptyMessageDelayed(defaultValue, syncIntervalMillis);
		// A one-off SwitchRunnable (variant 8) runs one second later on the same handler, so
		// onPause also cancels it if it has not run yet.
		handler.postDelayed(new SwitchRunnable(8, view, user), 1000L);
		// Local stats are followed for the view's lifetime; values go to ParticipantsListConsumer
		// variant 0 and errors to ParticipantsListRxFunctions variant 1.
		ObservableObserveOn observable = eventStatsBo.observeLocalStats(user);
		((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
		                                       .apply(observable))
		             .subscribe(new ParticipantsListConsumer(this, view, 0), new ParticipantsListRxFunctions(this, 1));
	}

	@Override
	public final void onAfterResume(ParticipantsListView view) {
		// Tracked only when a screen event was set up; the event receives the seconds since start
		// before it is sent.
		if (screenEvent.isPresent()) {
			Event event = screenEvent.get();
			event.putProperty("Tempo de duração em segundos", getSecondsSinceStart());
			event = screenEvent.get();
			eventTracker.track(event);
		}
	}

	@Override
	public final void onPause(ParticipantsListView view) {
		super.onPause(view);
		// A null token removes every pending message and runnable on this handler, which stops the
		// sync loop and the one-second runnable.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * syncType is logged through its display label, so AUTOMATIC is recorded as "Automático".
	 */
	public final void logSyncSuccess(String durationSeconds, SyncType syncType) {
		Event event = new Event("Sync participantes L_P");
		event.putProperty("Tipo do sync", syncType.toString());
		event.putProperty("Tempo de duração em segundos", durationSeconds);
		eventTracker.track(event);
	}

	public final void logSyncError(String durationSeconds, Throwable throwable, RemoteDaoCallOutcome remoteDaoCallOutcome, SyncType syncType) {
		Event event = new Event("Erro sync participantes L_P");
		event.putProperty("Tempo de duração em segundos", durationSeconds);
		event.putProperty("Data em milissegundo", Long.toString(System.currentTimeMillis()));
		event.putProperty("Tipo do sync", syncType.toString());
		// The placeholder is used when there is no throwable or its message is null or empty; both
		// sync consumers shown pass null, so they always log the placeholder.
		event.putProperty("Exceção", throwable != null && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "Não definido");
		event.putProperty("Resultado da requisição", !TextUtils.isEmpty(remoteDaoCallOutcome.name()) ? remoteDaoCallOutcome.name() : "Não definido");
		eventTracker.track(event);
	}

	/**
	 * All three tab subtitles are reset first, so old counts are cleared while the queries run.
	 * The three queries are independent and may finish in any order; each result goes to its own
	 * ParticipantsViewConsumer variant (1 to 3), and errors go to ParticipantsListRxFunctions
	 * variants 5 to 7.
	 */
	public final void loadParticipantsCounts(String filter, ParticipantsListView view) {
		((ParticipantsListActivity) view).resetTabSubtitle(0);
		((ParticipantsListActivity) view).resetTabSubtitle(1);
		((ParticipantsListActivity) view).resetTabSubtitle(2);
		((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
		                                       .apply(queryParticipants(filter, PerEventDbConstants.ParticipantsQueryType.ALL)))
		             .subscribe(new ParticipantsViewConsumer((ParticipantsListActivity) view, 1),
		                     new ParticipantsListRxFunctions(this, 5));
		((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
		                                       .apply(queryParticipants(filter, PerEventDbConstants.ParticipantsQueryType.CHECKED_IN)))
		             .subscribe(new ParticipantsViewConsumer((ParticipantsListActivity) view, 2),
		                     new ParticipantsListRxFunctions(this, 6));
		((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))
		                                       .apply(queryParticipants(filter, PerEventDbConstants.ParticipantsQueryType.REMAINING)))
		             .subscribe(new ParticipantsViewConsumer((ParticipantsListActivity) view, 3),
		                     new ParticipantsListRxFunctions(this, 7));
	}

	/**
	 * The search text changed: the tab counts are reloaded for it.
	 */
	public final void searchParticipants(String query, ParticipantsListView view) {
		// TextUtils.isEmpty treats null and "" alike, so either clears the filtered flag.
		isBeingFiltered = !TextUtils.isEmpty(query);
		loadParticipantsCounts(query, view);
	}

	public final Observable queryParticipants(String filter, PerEventDbConstants.ParticipantsQueryType queryType) {
		// Deferring runs the DispatchCallable work again on each subscription, and only then, on
		// an io thread, with results delivered on the main thread.
		return new ObservableDefer(new DispatchCallable(this, filter, 16, queryType))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public final void sendCheckInMessage(String ticketCode, Date checkInDate, boolean checkInResult, boolean syncStatus) {
		CheckInRegistryMessageModel.Builder builder = CheckInRegistryMessageModel.builder();
		builder.setTicketCode(ticketCode);
		builder.setSynced(syncStatus);
		// The date is sent in whole seconds, truncated: 1 699 ms becomes 1.
		builder.setTimestamp(TimeUnit.MILLISECONDS.toSeconds(checkInDate.getTime()));
		builder.setCheckIn(checkInResult);
		// 0 is sent when the user is not in access-log mode.
		builder.setCheckInInstanceId(this.user.isAccessLogMode() ? this.user.getSelectedAccessLogId() : 0L);
		builder.setEventId(this.user.getSelectedEventId());
		CheckInRegistryMessageModel checkInRegistry = builder.build();
		MessageModel.Builder messageBuilder = MessageModel.builder();
		messageBuilder.setType(new MessageTypeModel());
		messageBuilder.setCheckInRegistry(checkInRegistry);
		MessageModel message = messageBuilder.build();
		wifiMessageManager.send(message);
	}

	public final void logCheckInError(Date checkInDate, LocalDaoCallOutcome daoCallOutcome, Throwable throwable,
	                             boolean checkInResult) {
		// The check-in result is always recorded as ERROR, whatever outcome caused the call.
		String checkInStatus = CheckInStatus.ERROR.name();
		Date currentDate = new Date();
		Event builder = new Event("Erro no checkin via L_P");
		// The duration runs from the check-in date to the moment of logging.
		builder.putProperty("Tempo de duração em segundos", formatElapsedSeconds(checkInDate.getTime(), currentDate.getTime()));
		builder.putProperty("Resultado do checkin", checkInStatus);
		// throwable may be null; both check-in consumer paths pass null.
		builder.putThrowable(throwable);
		builder.putProperty("Resultado da requisição", daoCallOutcome.name());
		builder.putProperty("Checkin ou checkout", checkInResult ? "Check in" : "Check out");
		builder.addTag("Checkin offline");
		builder.putProperty("Data em milissegundo", Long.toString(checkInDate.getTime()));
		eventTracker.track(builder);
	}

	public final void handlePrintError(Throwable throwable, ParticipantsListActivity view) {
		logger.beginCall("print");
		logger.putException(throwable);
		logger.logWithLevel(5);
		if (PrintEventTracking.isReportable(throwable)) {
			Event builder = new Event("Impressão de etiqueta falhou");
			PrintEventTracking.trackPrinterError(builder, view, throwable);
			eventTracker.track(builder);
		}
		// The print dialog event is posted for every error type, before the specific message is
		// chosen.
		postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(3));
		// PrintException codes map as follows: 0 shows paper empty, 1 and 2 printer not found, 3
		// select printer, and 5 requests USB permission; 4, -1, any other code and any non-print
		// exception show the generic print error.
		if (throwable instanceof PrintException) {
			switch (((PrintException) throwable).code) {
				case 0:
					view.showPaperEmpty();
					break;
				case 1:
				case 2:
					view.showPrinterNotFound();
					break;
				case 3:
					view.showSelectPrinter();
					break;
				case 4:
					view.showPrintError();
					break;
				case 5:
					view.requestUsbPermission();
					break;
				case -1:
				default:
					view.showPrintError();
			}
		} else {
			view.showPrintError();
		}
	}

	/**
	 * Starts a check-in or check-out from a list row. Whether the server may be called is decided
	 * off the main thread: when it may, remoteAction gets the user and calls the server; otherwise
	 * localOutcomeConsumer gets the outcome that refused it and works offline. Errors go to
	 * errorConsumer.
	 */
	public final void performCheckAction(ParticipantsListActivity activity, Consumer remoteAction,
	                                     Consumer localOutcomeConsumer, Consumer errorConsumer) {
		// publish() shares one mayCallRemote call, run on an io thread, between the two branches.
		// A success result must carry data, since its value is read with get(); a failure result
		// is reduced to its outcome.
		ConnectableObservable<LocalDaoCallResult> mayCallRemote = Observable.fromCallable(((UserBoImpl) userBo)::mayCallRemote)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.publish();
		((ObservableSubscribeProxy) mayCallRemote.filter(LocalDaoCallResult::isSuccess).map(result -> result.data.get())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))))
				.subscribe(remoteAction, errorConsumer);
		((ObservableSubscribeProxy) mayCallRemote.filter(LocalDaoCallResult::isFailure).map(result -> result.outcome)
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))))
				.subscribe(localOutcomeConsumer, errorConsumer);
		// Connecting after both branches subscribe makes sure neither misses the single result;
		// this call is what starts the check.
		mayCallRemote.connect();
	}

	/**
	 * Prints the label of the participant with this ticket code: the participant is read from the
	 * local database, then CallbackDispatcher4 builds the label and sends it to the printer.
	 */
	public final void printLabel(int position, String ticketCode, ParticipantsListActivity activity) {
		// The dialog event is posted before the participant load starts; load or print errors go
		// to ParticipantsListRxFunctions variant 4.
		postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(0));
		((ObservableSubscribeProxy) participantsBo.loadParticipants(ticketCode)
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))))
				.subscribe(new CallbackDispatcher4(position, this, activity), new ParticipantsListRxFunctions(this, 4));
	}

	/**
	 * Tags each sync with how it was started; toString returns the label tracked as the sync-type
	 * property.
	 */
	public enum SyncType {
		AUTOMATIC("Automático"),
		SNACK_BAR("Snack bar"),
		SWIPE_REFRESH("Puxou atualizar"),
		ACTIVITY_RESULT("Voltou para a tela");

		private final String name;

		SyncType(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
