/*
 * Base presenter for check-in result pop-ups. checkIn rejects overlapping starts, stamps a start
 * date and hands three callbacks to observeUserContent. CheckInOutcomeConsumer, one of those
 * callbacks, may call back into observeCheckInResults, trackCheckInError or bindUserData.
 * sendCheckInRegistry builds a registry message from the current user and schedules it on the wifi
 * message manager. The tracking methods emit analytics events, picking the event label from the
 * concrete subclass type.
 */
package com.mivatix.organizer.checkin.presenter;

import app.callbacks.CheckInOutcomeHandler;
import app.callbacks.CheckInPresenterCallback;
import app.callbacks.CheckInResultConsumer2;
import app.callbacks.ResultMapper;

import android.text.TextUtils;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.selfcheckin.presenter.SelfCheckInPresenter;
import com.mivatix.organizer.ticketcodeinput.presenter.TicketCodeInputPresenter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.wifimessage.CheckInRegistryMessageModel;
import com.mivatix.organizer.toolkit.wifimessage.MessageModel;
import com.mivatix.organizer.toolkit.wifimessage.MessageTypeModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public abstract class CheckInResultPopUpBasePresenter extends BasePresenter<CheckInResultPopUpBaseView> {
    
    public final CheckInBoImpl checkInBo;

    /**
     * While true, checkIn logs the attempt as blocked and returns without starting another
     * check-in.
     */
    public boolean checkInInProgress = false;
    /**
     * Read by sendCheckInRegistry for access-log mode and event id, so it must be set before that
     * method runs.
     */
    public UserModel user;

    public Optional lastCheckIn = Optional.EMPTY;

    public CheckInResultPopUpBasePresenter(final UserBoImpl baseUserBo,
                                           final CheckInBoImpl baseCheckinBo) {
        super(baseUserBo);
        this.checkInBo = baseCheckinBo;
    }

    // region Checkin

    public final void checkIn(final CheckInResultPopUpBaseView view, final String ticketCode) {
        // Every call is logged with its ticket code at level 4, including calls that the guard
        // below then blocks.
        LogsImpl log = logs;
        log.withMethodName("checkIn");
        log.addNamedParameter("ticketCode", ticketCode);
        log.logWithLevel(4);

        if (this.checkInInProgress) {

            log.withMethodName("checkIn blocked");
            log.logWithLevel(4);

            return;
        }

        // One Date is shared by all three callbacks, so every duration they report is measured
        // from this instant.
        Date date = new Date();
        this.checkInInProgress = true;

        // The middle consumer receives the LocalDaoCallOutcome; the two CheckInResultConsumer2
        // instances differ in argument order and in their final ints, 0 and 4.
        observeUserContent(
            view,
            new CheckInResultConsumer2(this, view, ticketCode, date, 0),
            new CheckInOutcomeConsumer(this, view, ticketCode, date),
            new CheckInResultConsumer2(this, ticketCode, date, view, 4)
        );
    }

    /**
     * Builds a synced check-in registry message and queues it on the wifi message manager rather
     * than sending it inline.
     */
    public final void sendCheckInRegistry(final String ticketCode, final Date date) {
        final CheckInRegistryMessageModel.Builder builder = CheckInRegistryMessageModel.builder();
        builder.setTicketCode(ticketCode);
        builder.setCheckIn(true);
        // Converting milliseconds to seconds truncates, so 5999 ms is stored as 5 s.
        builder.setTimestamp(TimeUnit.MILLISECONDS.toSeconds(date.getTime()));
        builder.setSynced(true);
        // Outside access-log mode the instance id is sent as 0.
        builder.setCheckInInstanceId(this.user.isAccessLogMode() ? this.user.getSelectedAccessLogId() : 0L);
        builder.setEventId(this.user.getSelectedEventId());

        final CheckInRegistryMessageModel message = builder.build();

        final MessageModel.Builder messageModelBuilder = MessageModel.builder();
        messageModelBuilder.setType(new MessageTypeModel());
        messageModelBuilder.setCheckInRegistry(message);

        final MessageModel messageModel = messageModelBuilder.build();

        this.wifiMessageManager.scheduleSend(messageModel);
    }

    public final void observeCheckInResults(final CheckInResultPopUpBaseView view,
                                            final String ticketCode,
                                            final Date date,
                                            final LocalDaoCallOutcome checkInOutcome) {
        // This one handler receives errors from both subscriptions below.
        CheckInOutcomeHandler onFail = new CheckInOutcomeHandler(this, view, 0);

        // Both subscriptions share one user stream, which is connected once both are attached.
        final ConnectableObservable sharedUserObservable =
            ObservablePublish.create(((UserBoImpl) this.userBo).observeUser());

        // The first chain filters and maps the user stream with ResultMapper variants 15 and 16,
        // then passes the result to CheckInPresenterCallback together with the original outcome.
        ResultMapper firstFilter = new ResultMapper(15);
        ObservableFilter firstFiltered = new ObservableFilter<>(sharedUserObservable, firstFilter);
        ResultMapper firstMapper = new ResultMapper(16);
        ObservableMap firstMapped = new ObservableMap<>(firstFiltered, firstMapper);
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(firstMapped))
            .subscribe(new CheckInPresenterCallback(this, ticketCode, view, date, checkInOutcome, 1), onFail);

        // The second chain uses variants 17 and 18 and is disposed through the view's Android
        // lifecycle scope, feeding CheckInOutcomeHandler in mode 1.
        ResultMapper secondFilter = new ResultMapper(17);
        ObservableFilter secondFiltered = new ObservableFilter<>(sharedUserObservable, secondFilter);
        ResultMapper secondMapper = new ResultMapper(18);
        ObservableMap secondMapped = new ObservableMap<>(secondFiltered, secondMapper);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(secondMapped))
            .subscribe(new CheckInOutcomeHandler(this, view, 1), onFail);

        // Connecting only after both subscribers are attached ensures that neither misses the
        // values the published stream emits first.
        sharedUserObservable.connect();
    }

    // endregion

    // region Events

    public final void trackCheckInEvent(final FullCheckInResultModel checkInResult,
                                        final Date date,
                                        final String ticketCode,
                                        final LocalDaoCallOutcome checkInOutcome,
                                        final Date runtime,
                                        final boolean isOfflineModeEnabled) {
        // Subclass checks run in order and the first match wins; any other subclass gets the
        // front-camera label.
        Event event;
        if (this instanceof TicketCodeInputPresenter) {
            event = new Event("Fez checkin digitar código");
        } else if (this instanceof BarcodeScanPresenter) {
            event = new Event("Fez checkin via camera");
        } else if (this instanceof SelfCheckInPresenter) {
            event = new Event("Fez self checkin");
        } else {
            event = new Event("Fez checkin pela câmera frontal");
        }
        event.putString("Código do ingresso", ticketCode);
        event.putString("Data em milissegundo", Long.toString(date.getTime()));
        // Duration runs from the check-in start date to the runtime supplied by the caller.
        event.putString("Tempo de duração em segundos", BasePresenter.durationInSeconds(date.getTime(), runtime.getTime()));
        event.putString("Resultado do checkin", checkInResult.getStatus().name());
        event.putString("Resultado da requisição", checkInOutcome.name());
        event.putBoolean("Checkin offline", isOfflineModeEnabled);
        // On the success path the exception field is marked undefined rather than left out.
        event.putUndefined("Exceção");
        trackEvent(event);
    }

    /**
     * Takes the current time as the end instant, so the duration covers the span from check-in
     * start until this error is reported.
     */
    public final void trackCheckInError(final String ticketCode,
                                        final Date date,
                                        final LocalDaoCallOutcome checkInOutcome,
                                        final Throwable throwable) {
        Date runtime = new Date();
        Event event;
        if (this instanceof TicketCodeInputPresenter) {
            event = new Event("Fez checkin digitar código");
        } else if (this instanceof BarcodeScanPresenter) {
            event = new Event("Fez checkin via camera");
        } else if (this instanceof SelfCheckInPresenter) {
            event = new Event("Fez self checkin");
        } else {
            event = new Event("Fez checkin pela câmera frontal");
        }
        event.putString("Código do ingresso", ticketCode);
        event.putString("Tempo de duração em segundos", BasePresenter.durationInSeconds(date.getTime(), runtime.getTime()));
        event.putString("Resultado do checkin", CheckInStatus.ERROR.name());
        // The throwable may be null, as passed from CheckInOutcomeConsumer.
        event.putException(throwable);
        event.putString("Resultado da requisição", checkInOutcome.name());
        event.putString("Data em milissegundo", Long.toString(date.getTime()));
        event.putUndefined("Checkin offline");
        eventTracker.track(event);
    }

    /**
     * The runtime arrives already formatted as a string and is stored unchanged.
     */
    public final void trackCameraSyncError(final String runtime,
                                           final Throwable throwable,
                                           final LocalDaoCallOutcome checkInOutcome) {
        Event event =  new Event("Erro sync participantes câmera");
        event.putString("Tempo de duração em segundos", runtime);
        event.putException(throwable);
        event.putString("Data em milissegundo", Long.toString(System.currentTimeMillis()));
        // Falls back to "Não definido" when the outcome name is empty; a null outcome would throw
        // before this check.
        event.putString("Resultado da requisição", TextUtils.isEmpty(checkInOutcome.name()) ? "Não definido" : checkInOutcome.name());
        eventTracker.track(event);
    }

    public final void trackRemoteSyncError(final String runtime,
                                           final Throwable throwable,
                                           final RemoteDaoCallOutcome remoteDaoCallOutcome) {
        // Uses the same event name as the camera sync error but records the exception as its
        // message text, with "Não definido" when the throwable is null or its message is empty.
        Event event =  new Event("Erro sync participantes câmera");
        event.putString("Tempo de duração em segundos", runtime);
        event.putString("Data em milissegundo", Long.toString(System.currentTimeMillis()));
        event.putString("Exceção", throwable == null || TextUtils.isEmpty(throwable.getMessage()) ? "Não definido" : throwable.getMessage());
        event.putString("Resultado da requisição", !TextUtils.isEmpty(remoteDaoCallOutcome.name()) ? remoteDaoCallOutcome.name() : "Não definido");
        eventTracker.track(event);
    }

    public final void trackCameraSyncSuccess(final String runtime) {
        // A success event carries only the supplied duration and the current time in milliseconds.
        Event event =  new Event("Sync participantes câmera");
        event.putString("Tempo de duração em segundos", runtime);
        event.putString("Data em milissegundo", Long.toString(System.currentTimeMillis()));
        eventTracker.track(event);
    }

    // endregion
}
