/*
 * Completes a barcode check-in load, remote or local, for BarcodeScanPresenter. It turns the
 * outcome into a view reaction, tracks the time elapsed since startTime, and in some cases posts
 * CheckInPopUpRunnable on the presenter's handler 15 s later. Nothing is stored between calls, so
 * repeated outcomes on one instance are all measured from the same startTime.
 */
package com.mivatix.organizer.barcodescan.presenter;

import app.callbacks.CheckInPopUpRunnable;

import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.Locale;

/**
 * Rx consumer whose outcomeKind selects how the untyped outcome is cast: 0 expects a
 * RemoteDaoCallResult, anything else a LocalDaoCallOutcome, so a mismatched kind throws
 * ClassCastException.
 */
public final class LoadResultConsumer implements Consumer {
    public final int outcomeKind;
    public final BarcodeScanPresenter presenter;
    public final CheckInResultPopUpBaseView view;
    /**
     * Milliseconds from System.currentTimeMillis at the start of the load. Example: a start of
     * 1000 and an end of 3500 give 2500 ms to formatElapsedSeconds.
     */
    public final long startTime;

    public LoadResultConsumer(
            BarcodeScanPresenter presenter,
            CheckInResultPopUpBaseView view,
            long startTime,
            int outcomeKind
    ) {
        this.outcomeKind = outcomeKind;
        this.presenter = presenter;
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object outcome) {
        // Kind 0 handles a remote call result, any other kind a failed local call outcome
        switch (outcomeKind) {
            case 0: {
                RemoteDaoCallResult result = (RemoteDaoCallResult) outcome;
                // Scheduled before any branch runs, so the 15 second popup follow-up is posted for
                // every remote outcome, success included.
                presenter.handler.postDelayed(new CheckInPopUpRunnable(presenter, view, 1), 15000L);
                long endTime;
                switch (result.outcome) {
                    case TOKEN_EXPIRED:
                        // An expired token rebinds the user data instead of showing an error.
                        presenter.bindUserData(view);
                        break;
                    case TIMED_OUT:
                        view.showSlowInternet();
                        break;
                    case SUCCESS:
                        endTime = System.currentTimeMillis();
                        // Only a success is tracked as a camera sync success, with the elapsed
                        // time.
                        presenter.trackCameraSyncSuccess(BasePresenter.formatElapsedSeconds(startTime, endTime));
                        break;
                    default:
                        view.showNetworkError();
                        break;
                }
                // Every non-success outcome is reported as a failure after its branch runs,
                // including TOKEN_EXPIRED and TIMED_OUT.
                if (result.outcome != RemoteDaoCallOutcome.SUCCESS) {
                    endTime = System.currentTimeMillis();
                    presenter.trackRemoteSyncError(BasePresenter.formatElapsedSeconds(startTime, endTime), null, result.outcome);
                }
                break;
            }
            default: {
                LocalDaoCallOutcome localOutcome = (LocalDaoCallOutcome) outcome;
                // Read but not used below.
                Locale currentDeviceLocale = BarcodeScanPresenter.defaultLocale;
                switch (localOutcome) {
                    case SUCCESS:
                        // This consumer only receives failed local calls, so a SUCCESS here means
                        // it was wired to the wrong stream.
                        throw new IllegalArgumentException("Received LocalDaoCallOutcome.SUCCESS within the onFailed() Rx block");
                    case NO_DATA:
                        // NO_DATA rebinds user data and skips both the failure report and the
                        // delayed popup.
                        presenter.bindUserData(view);
                        break;
                    default:
                        view.showNetworkError();
                        // Tracked with the local outcome itself, so the report tells the local
                        // failure kinds apart.
                        presenter.trackCameraSyncError(BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis()), null, localOutcome);
                        // Only the generic local error path schedules the follow-up, with mode 3
                        // instead of the remote path's 1.
                        presenter.handler.postDelayed(new CheckInPopUpRunnable(presenter, view, 3), 15000L);
                        break;
                }
                break;
            }
        }
    }
}
