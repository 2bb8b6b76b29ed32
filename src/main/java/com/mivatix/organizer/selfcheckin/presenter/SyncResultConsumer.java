/*
 * Handles values emitted by the presenter's sync observables, with the mode field choosing how
 * each value is read. In mode 0 it takes a remote result, posts a follow-up runnable after 15
 * seconds, logs the outcome and reacts to it, tracking elapsed time as a success or an error. In
 * any other mode it takes a local outcome. SUCCESS is rejected with an exception and NO_DATA
 * rebinds user data. Every other local outcome shows a network error, posts a follow-up runnable
 * and tracks a camera sync error.
 */
package com.mivatix.organizer.selfcheckin.presenter;

import app.callbacks.CheckInResultRunnable;

import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class SyncResultConsumer implements Consumer {

    // 0 handles a remote sync result, any other value a local outcome
    public final int mode;
    public final SelfCheckInPresenter presenter;
    public final CheckInResultPopUpBaseView view;
    /**
     * Wall-clock start of the sync in milliseconds. Each elapsed value is formatted from this and
     * the time the result arrives.
     */
    public final long startTimeMillis;

    public SyncResultConsumer(SelfCheckInPresenter presenter, CheckInResultPopUpBaseView view, long startTimeMillis, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.view = view;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void accept(Object o) {
        switch (mode) {
            case 0: {
                RemoteDaoCallResult result = (RemoteDaoCallResult) o;

                // Posted before the outcome is examined, so the follow-up runs 15000 ms later for
                // every remote outcome, success included, unless onPause clears the handler first.
                presenter.handler.postDelayed(new CheckInResultRunnable(presenter, view, 2), 15000L);
                RemoteDaoCallOutcome outcome = result.outcome;

                LogsImpl log = presenter.logger;
                log.beginCall("syncObservable");
                log.setResult(outcome.print());
                log.logWithLevel(2);
                String elapsedSeconds;

                switch (outcome) {
                    case TOKEN_EXPIRED:
                        presenter.bindUserData(view);
                        break;
                    case TIMED_OUT:
                        view.showSlowInternet();
                        break;
                    case SUCCESS:
                        // For a start at 1000 ms and an arrival at 4500 ms, the 3500 ms interval
                        // is what gets formatted and tracked.
                        elapsedSeconds = BasePresenter.formatTimeBetweenTs(startTimeMillis, System.currentTimeMillis());
                        presenter.trackCameraSyncSuccess(elapsedSeconds);
                        break;
                    default:
                        view.showNetworkError();
                        break;
                }
                // Every outcome other than SUCCESS is also tracked as a remote sync error, on top
                // of the switch's handling. TOKEN_EXPIRED, for example, both rebinds user data and
                // is tracked.
                if (outcome != RemoteDaoCallOutcome.SUCCESS) {
                    presenter.trackRemoteSyncError(BasePresenter.formatTimeBetweenTs(startTimeMillis, System.currentTimeMillis()), null, outcome);
                }
                return;
            }
            default: {
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) o;
                LogsImpl log = presenter.logger;
                log.beginCall("syncAndReschedule.prepareRemoteCall");
                log.setResult(outcome.print());
                log.logWithLevel(5);
                switch (outcome) {
                    case SUCCESS:
                        // The upstream is expected to deliver only non-success local outcomes
                        // here. A SUCCESS value stops processing with an exception.
                        throw new IllegalArgumentException("Received LocalDaoCallOutcome.SUCCESS within the onFailed() Rx block");
                    case NO_DATA:
                        presenter.bindUserData(view);
                        break;
                    default:
                        view.showNetworkError();
                        // Unlike mode 0, the follow-up runnable is scheduled only in this branch,
                        // and it is built with mode 0 rather than 2.
                        presenter.handler.postDelayed(new CheckInResultRunnable(presenter, view, 0), 15000L);
                        long currentTimeMillis = System.currentTimeMillis();
                        presenter.trackCameraSyncError(BasePresenter.formatTimeBetweenTs(startTimeMillis, currentTimeMillis), null, outcome);
                        break;
                }
                return;
            }
        }
    }
}
