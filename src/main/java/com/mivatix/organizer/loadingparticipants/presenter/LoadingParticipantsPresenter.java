/*
 * Presenter for the screen that downloads participants. On creation and on retry it subscribes to
 * user content, passing consumer objects for next, error and completion. syncParticipants starts
 * one shared sync call from the business object and feeds it to two filtered, mapped subscriptions
 * tied to the view's destruction. The downloadInProgress flag stops a second sync from starting
 * while one runs, and onDestroy clears it.
 */
package com.mivatix.organizer.loadingparticipants.presenter;

import app.callbacks.CallbackDispatcher3;
import app.callbacks.DispatchingCallback;
import app.callbacks.LoadingParticipantsCallback;
import app.callbacks.LoadingParticipantsConsumer;
import app.callbacks.LoadingParticipantsResultConsumer;
import app.callbacks.MultiCallback;
import app.callbacks.ResultMapper;

import android.os.Bundle;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.exceptions.IllegalDaoStateException;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.loadingparticipants.business.LoadingParticipantsBo;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;

public class LoadingParticipantsPresenter
    extends BasePresenter<LoadingParticipantsView> {

  public final LoadingParticipantsBo loadingParticipantsBo;
  /**
   * Set true when syncParticipants starts a call and reset in onDestroy; while it is true, further
   * syncParticipants calls show an error instead of sending a new request.
   */
  public boolean downloadInProgress;

  public LoadingParticipantsPresenter(UserBoImpl userBo,
                                      LoadingParticipantsBo loadingParticipantsBo) {
    super(userBo);
    this.loadingParticipantsBo = loadingParticipantsBo;
  }

  @Override
  public final void onCreate2(LoadingParticipantsView view, Bundle extras) {
    LoadingParticipantsView loadingParticipantsView = (LoadingParticipantsView) view;
    super.onCreate2(loadingParticipantsView, extras);

    // The trailing integers pick each consumer's variant; retryLoading passes different ones for
    // next and completion but the same one for error.
    final LoadingParticipantsConsumer nextConsumer = new LoadingParticipantsConsumer(this, (LoadingParticipantsView) view, 0);
    final LoadingParticipantsResultConsumer errorConsumer = new LoadingParticipantsResultConsumer((LoadingParticipantsView) view, 0);
    final LoadingParticipantsResultConsumer completeConsumer = new LoadingParticipantsResultConsumer((LoadingParticipantsView) view, 1);

    observeUserContent(loadingParticipantsView, nextConsumer, errorConsumer, completeConsumer);
  }

  @Override
  public final void updateUi(UserModel eventListModel, LoadingParticipantsView baseView) {
    final LoadingParticipantsView loadingParticipantsView = (LoadingParticipantsView) baseView;

    // faz nada com o usuario
  }

  @Override
  public final boolean isAddParticipantsPresenter() {
    return true;
  }

  @Override
  public final boolean isForgotPasswordPresenter(UserModel user) {
    return true;
  }

  /**
   * Logs and tracks the retry click, then subscribes to user content again with the retry variants
   * of the consumers.
   */
  public final void retryLoading(LoadingParticipantsView view) {
    final LogsImpl logs = this.logs;
    logs.beginCall("retry");
    logs.logWithLevel(4);

    final Event eventTrackerEvent = new Event("Clicou carregar participantes tela carregar");
    eventTracker.track(eventTrackerEvent);

    final LoadingParticipantsConsumer nextConsumer = new LoadingParticipantsConsumer(this, (LoadingParticipantsView) view, 1);
    final LoadingParticipantsResultConsumer errorConsumer = new LoadingParticipantsResultConsumer((LoadingParticipantsView) view, 0);
    final LoadingParticipantsResultConsumer completeConsumer = new LoadingParticipantsResultConsumer((LoadingParticipantsView) view, 2);

    observeUserContent(view, nextConsumer, errorConsumer, completeConsumer);
  }

  @Override
  public final void onAfterResume(LoadingParticipantsView parentView) {
    final LoadingParticipantsView view = (LoadingParticipantsView) parentView;
    // While a screen event is present, each resume stamps it with the value from
    // formatTimeSinceStart and tracks it, so repeated resumes send it more than once.
    if (screenEvent.isPresent()) {
      final Event screenEventTime = (Event) screenEvent.get();
      screenEventTime.putString("Tempo de duração em segundos", formatTimeSinceStart());
      final Event screenEventTime2 = (Event) screenEvent.get();
      eventTracker.track(screenEventTime2);
    }
  }

  @Override
  public final void onDestroy(LoadingParticipantsView baseView) {
    super.onDestroy((LoadingParticipantsView) baseView);

    // a tela morreu, então a request (caso exista) morre junto
    downloadInProgress = false;
  }

  /**
   * Starts one participant sync for the user unless one is already running, and keeps a single
   * upstream call shared by two subscriptions.
   */
  public final void syncParticipants(UserModel user, LoadingParticipantsView loadingParticipantsView) {
    if (downloadInProgress) {
      final LogsImpl logs = this.logs;
      logs.beginCall("syncParticipants");
      logs.setThrowable(new IllegalDaoStateException("A download is already in progress"));
      logs.setResult("Exiting");
      logs.logCall();

      ((LoadingParticipantsActivity) loadingParticipantsView).showLocalError(LocalDaoCallOutcome.OTHER_ERROR);
      return;
    }
    downloadInProgress = true;
    // This one start time is handed to every callback of this call.
    long callStart = System.currentTimeMillis();

    // para gerenciar a request do sync
    final LoadingParticipantsCallback requestManager = new LoadingParticipantsCallback(this, callStart, loadingParticipantsView, 0);

    // compartilha uma única chamada de sync entre as duas assinaturas abaixo
    final ConnectableObservable sharedConnectableSyncCall = ObservablePublish.create(loadingParticipantsBo.syncAsync(user));

    // The first branch keeps the items that pass the MultiCallback filter, maps them with
    // CallbackDispatcher3 and hands them to DispatchingCallback; requestManager, the second
    // consumer in each subscribe, receives errors from both branches.
    final MultiCallback finisher = new MultiCallback(21);
    final ObservableFilter finisherFilter = new ObservableFilter(sharedConnectableSyncCall, finisher);
    final CallbackDispatcher3 finisherMapper = new CallbackDispatcher3(20);
    final ObservableMap finisherMap = new ObservableMap(finisherFilter, finisherMapper);
    ((ObservableSubscribeProxy) autoDisposeOnDestroy(loadingParticipantsView).apply(finisherMap)).subscribe(new DispatchingCallback(this, user, callStart, loadingParticipantsView), requestManager);

    // The second branch filters and maps the same shared stream with the ResultMapper pair and
    // sends the results to LoadingParticipantsCallback variant 1; both branches must subscribe
    // before connect, or a late subscriber would miss items already emitted.
    final ResultMapper errorFilter = new ResultMapper(2);
    final ObservableFilter errorTrackerFilter = new ObservableFilter(sharedConnectableSyncCall, errorFilter);
    final ResultMapper errorMapper = new ResultMapper(3);
    final ObservableMap errorTrackerMapper = new ObservableMap(errorTrackerFilter, errorMapper);
    ((ObservableSubscribeProxy) autoDisposeOnDestroy(loadingParticipantsView).apply(errorTrackerMapper)).subscribe(new LoadingParticipantsCallback(this, callStart, loadingParticipantsView, 1), requestManager);

    // executa a call. É aqui que a requisição é de fato ativada, iniciada
    sharedConnectableSyncCall.connect();
  }
}
