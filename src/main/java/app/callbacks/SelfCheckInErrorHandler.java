/*
 * Error consumer for self check-in syncs, whose kind is fixed by which constructor is used. Both
 * kinds report the seconds elapsed since startTime together with the throwable. Both also post a
 * CheckInResultRunnable on the presenter's handler to run 15000 ms later. Kind 0 records a remote
 * sync error and shows a network error on the view. Kind 1 records a camera sync error and logs
 * the throwable at level 5, without touching the view.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.selfcheckin.presenter.SelfCheckInPresenter;

import io.reactivex.functions.Consumer;

public final class SelfCheckInErrorHandler implements Consumer {
    /**
     * Set to 0 by the (presenter, long, view) constructor and to 1 by the (presenter, view, long)
     * one, so parameter order alone chooses the branch.
     */
    public final int kind;
    public final SelfCheckInPresenter presenter;
    public final long startTime;
    public final CheckInResultPopUpBaseView view;

    public SelfCheckInErrorHandler(SelfCheckInPresenter selfCheckInPresenter, long j, CheckInResultPopUpBaseView checkInResultPopUpBaseView) {
        this.kind = 0;
        this.presenter = selfCheckInPresenter;
        this.startTime = j;
        this.view = checkInResultPopUpBaseView;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Throwable th = (Throwable) obj;
        switch (kind) {
            case 0: {
                SelfCheckInPresenter selfCheckInPresenter = this.presenter;
                selfCheckInPresenter.getClass();
                // The span runs from startTime to now in milliseconds, and formatElapsedSeconds
                // turns it into seconds.
                long syncTime1 = System.currentTimeMillis();
                selfCheckInPresenter.trackRemoteSyncError(BasePresenter.formatElapsedSeconds(this.startTime, syncTime1), th, RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                CheckInResultPopUpBaseView view = this.view;
                // The follow-up is scheduled 15 s later, and the network error is shown.
                selfCheckInPresenter.handler.postDelayed(new CheckInResultRunnable(selfCheckInPresenter, view, 1), 15000L);
                view.showNetworkError();
                return;
            }
            default: {
                SelfCheckInPresenter selfCheckInPresenter = this.presenter;
                // Kind 1 posts its runnable, of kind 3, before tracking. Kind 0 posts its
                // runnable, of kind 1, after tracking.
                selfCheckInPresenter.handler.postDelayed(new CheckInResultRunnable(selfCheckInPresenter, this.view, 3), 15000L);
                long syncTime1 = System.currentTimeMillis();
                selfCheckInPresenter.trackCameraSyncError(BasePresenter.formatElapsedSeconds(this.startTime, syncTime1), th, LocalDaoCallOutcome.CAUGHT_THROWABLE);
                LogHelper.logThrowable(selfCheckInPresenter.logs, "syncAndReschedule.prepareRemoteCall", th, 5);
                return;
            }
        }
    }

    public SelfCheckInErrorHandler(SelfCheckInPresenter payloadHandler, CheckInResultPopUpBaseView view, long startTime) {
        this.kind = 1;
        this.presenter = payloadHandler;
        this.view  = view;
        this.startTime  = startTime;
    }
}
