/*
 * Handles an error from a barcode-scan stream in one of two ways, fixed by the constructor used.
 * The constructor that takes the view before the start time sets mode 1, and the one that takes
 * the start time first sets mode 0. Mode 0 reports a remote sync error and shows the error on the
 * popup view, while mode 1 reports a camera sync error. Both post a CheckInPopUpRunnable on the
 * presenter's handler with a 15000 delay and report the time elapsed since the start time.
 */
package app.callbacks;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class BarcodeScanErrorHandler implements Consumer {
    public final int mode;
    public final long startTime;
    public final BarcodeScanPresenter presenter;
    public final CheckInResultPopUpBaseView view;

    public BarcodeScanErrorHandler(BarcodeScanPresenter barcodeScanPresenter, CheckInResultPopUpBaseView checkInResultPopUpBaseView, long j) {
        this.presenter = barcodeScanPresenter;
        this.view = checkInResultPopUpBaseView;
        this.startTime = j;
        this.mode = 1;
    }

    @Override
    public final void accept(Object obj) {
        long j = this.startTime;
        CheckInResultPopUpBaseView checkInResultPopUpBaseView = this.view;
        BarcodeScanPresenter barcodeScanPresenter = this.presenter;
        int i = this.mode;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                Locale locale = BarcodeScanPresenter.LOCALE;
                barcodeScanPresenter.getClass();
                // The elapsed time runs from the start time captured at construction to the moment
                // the error arrives.
                barcodeScanPresenter.trackRemoteSyncError(BasePresenter.formatElapsedSeconds(j, System.currentTimeMillis()), th, RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                // Mode 0 posts runnable variant 0, and showError runs at once, before the delayed
                // runnable.
                barcodeScanPresenter.handler.postDelayed(new CheckInPopUpRunnable(barcodeScanPresenter, checkInResultPopUpBaseView, 0), 15000L);
                checkInResultPopUpBaseView.showError();
                return;
            default:
                barcodeScanPresenter.handler.postDelayed(new CheckInPopUpRunnable(barcodeScanPresenter, checkInResultPopUpBaseView, 2), 15000L);
                // Unlike mode 0, this path queues the runnable (variant 2) before tracking the
                // error and shows nothing on the view.
                barcodeScanPresenter.trackCameraSyncError(BasePresenter.formatElapsedSeconds(j, System.currentTimeMillis()), th, LocalDaoCallOutcome.CAUGHT_THROWABLE);
                return;
        }
    }

    public BarcodeScanErrorHandler(BarcodeScanPresenter barcodeScanPresenter, long j, CheckInResultPopUpBaseView checkInResultPopUpBaseView) {
        this.presenter = barcodeScanPresenter;
        this.startTime = j;
        this.view = checkInResultPopUpBaseView;
        this.mode = 0;
    }
}
