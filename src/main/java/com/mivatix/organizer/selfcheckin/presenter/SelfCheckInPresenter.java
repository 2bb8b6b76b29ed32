/*
 * Drives the self check-in screen. When the UI is updated it stores the user, starts a participant
 * sync and subscribes to local event stats. Each subscription is tied to the view's lifecycle
 * through AutoDispose, so it ends with the screen. Sync results reach SyncResultConsumer, which
 * reads each emitted value as a remote result or as a local outcome depending on the mode it is
 * built with, and which may post delayed runnables on the shared handler. onPause clears that
 * handler, so runnables posted by earlier results do not run after the screen pauses. The ticket
 * code input state is public because the activity reads and moves it directly.
 */
package com.mivatix.organizer.selfcheckin.presenter;

import app.callbacks.CheckInResultConsumer;
import app.callbacks.SelfCheckInErrorHandler;
import app.callbacks.MultiActionListener;
import app.callbacks.DispatchHandler;

import android.os.Handler;

import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.presenter.CheckInResultPopUpBasePresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.ticketcodeinput.business.TicketCodeInputWindowStateBoImpl;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

public class SelfCheckInPresenter extends CheckInResultPopUpBasePresenter {

    public final TicketCodeInputWindowStateBoImpl ticketCodeInputState;
    public final SyncParticipantsBoImpl syncParticipants;
    public final EventStatsBoImpl eventStats;
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
     * presenter. SyncResultConsumer schedules its 15-second follow-ups here.
     */
    public final Handler handler = new Handler();

    public SelfCheckInPresenter(UserBoImpl userBo, CheckInBoImpl checkInBo, EventStatsBoImpl eventStatsBo, TicketCodeInputWindowStateBoImpl ticketCodeInputState) {
        super(userBo, checkInBo);
        this.ticketCodeInputState = ticketCodeInputState;
        // The sync business object is taken from the check-in business object rather than passed
        // in separately.
        syncParticipants = checkInBo.syncParticipantsBo;
        eventStats = eventStatsBo;
    }

    @Override
    public final void onPause(CheckInResultPopUpBaseView view) {
        super.onPause(view);
        // Keeps pending callbacks from holding on to the view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void updateUi(UserModel user, CheckInResultPopUpBaseView view) {
        this.user = user;
        syncUserModel(user, view);
        // The stats subscription goes through AutoDispose bound to the view's lifecycle, with mode
        // 1 for both the result consumer and the error handler.
        ObservableObserveOn statsObservable = eventStats.observeLocalStats(user);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(statsObservable))
                .subscribe(new CheckInResultConsumer(view, user, 1), new DispatchHandler(this, 1));
    }

    public final void syncUserModel(UserModel user, final CheckInResultPopUpBaseView view) {
        logger.beginCall("syncAndReschedule");
        logger.addNamedParameter("userModel", "updated");
        logger.logWithLevel(4);
        // Captured before the sync starts so the consumer can report elapsed time as the gap
        // between this moment and the result's arrival.
        final long startTime = System.currentTimeMillis();
        // Subscribed with a mode-0 SyncResultConsumer, so each emitted value is read as a
        // RemoteDaoCallResult. Errors go to SelfCheckInErrorHandler with the same start time.
        ObservableObserveOn observable = syncParticipants.syncAsync(user);
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(observable)).subscribe(new SyncResultConsumer(this, view, startTime, 0),
                new SelfCheckInErrorHandler(this, startTime, view));
    }

    @Override
    public final void onAfterResume(CheckInResultPopUpBaseView view) {
        if (screenEvent.isPresent()) {
            Event event = (Event) screenEvent.get();
            // The elapsed time since start is added to the screen event before it is tracked.
            // Nothing is tracked when no screen event is present.
            event.putString("Tempo de duração em segundos", formatTimeSinceStart());
            event = (Event) screenEvent.get();
            eventTracker.track(event);
        }
    }

    public final void syncAndReschedule(final CheckInResultPopUpBaseView view) {
        logger.beginCall("syncAndReschedule");
        logger.logWithLevel(3);
        final long startTime = System.currentTimeMillis();
        MultiActionListener nameBo = new MultiActionListener(17, this, view);
        // Consumer mode 1 reads each value as a LocalDaoCallOutcome, so this path handles local
        // outcomes while syncUserModel handles remote results.
        observeUserContent(view, nameBo, new SyncResultConsumer(this, view, startTime, 1), new SelfCheckInErrorHandler(this, view, startTime));
    }

}
