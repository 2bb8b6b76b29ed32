/*
 * Asks the barcode-scan presenter to refresh the check-in history shown in one check-in result
 * pop-up view.
 */
package app.callbacks;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;

import java.util.Locale;

public final class CheckInPopUpRunnable implements Runnable {
    public final int kind;
    /**
     * Presenter whose refreshCheckInHistory receives the stored view on each run.
     */
    public final BarcodeScanPresenter presenter;
    public final CheckInResultPopUpBaseView view;

    public CheckInPopUpRunnable(BarcodeScanPresenter barcodeScanPresenter, CheckInResultPopUpBaseView checkInResultPopUpBaseView, int kind) {
        this.kind = kind;
        this.presenter = barcodeScanPresenter;
        this.view = checkInResultPopUpBaseView;
    }

    @Override
    public final void run() {
        CheckInResultPopUpBaseView checkInResultPopUpBaseView = this.view;
        BarcodeScanPresenter barcodeScanPresenter = this.presenter;
        // All four branches call refreshCheckInHistory with the same presenter and view, so the
        // kind given to the constructor does not change what run does.
        switch (this.kind) {
            case 0:
                Locale locale = BarcodeScanPresenter.locale;
                barcodeScanPresenter.refreshCheckInHistory(checkInResultPopUpBaseView);
                return;
            case 1:
                Locale locale2 = BarcodeScanPresenter.locale;
                barcodeScanPresenter.refreshCheckInHistory(checkInResultPopUpBaseView);
                return;
            case 2:
                Locale locale3 = BarcodeScanPresenter.locale;
                barcodeScanPresenter.refreshCheckInHistory(checkInResultPopUpBaseView);
                return;
            default:
                Locale locale4 = BarcodeScanPresenter.locale;
                barcodeScanPresenter.refreshCheckInHistory(checkInResultPopUpBaseView);
                return;
        }
    }
}
