/*
 * Serves as the common base of the scanner activities: it maps the presenter's print outcomes and
 * dialog confirmations onto print view methods inherited from outside this class. Each subclass
 * gets a logger tagged with its own class and supplies only showPrintStatusDialog.
 */
package com.mivatix.organizer.barcodescan.view.base;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.dialog.DialogContract;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

/**
 * Base of the two camera scanners (CameraX with ML Kit, and the legacy camera view): the
 * check-in result pop-up plus the print outcomes the presenter reports.
 */
public abstract class AbstractQrCodeScannerActivity extends CheckInResultPopUpBaseActivity<BarcodeScanPresenter>
        implements DialogContract {

    /**
     * getClass() returns the runtime subclass, so log entries name the concrete scanner.
     */
    public final LogsImpl logs = CoreDependenciesProvider.createLogs(getClass());

    /**
     * Shows the dialog that follows a print job.
     */
    public abstract void showPrintStatusDialog();

    @Override
    public final void onPrintRequested() {
        // Every print request opens the subclass's status dialog right away.
        showPrintStatusDialog();
    }

    /**
     * Stats of a meeting-room event arrived: printing badges is offered.
     */
    public final void setEventStatsAvailable(boolean available) {
        // Print availability maps directly onto the print button's visibility.
        setPrintButtonVisible(available);
    }

    // The print outcomes below map onto the dialogs of the print view.

    public final void showNoPrinterSelected() {
        showSelectPrinter();
    }

    public final void showPrinterOffline() {
        showPrinterNotFound();
    }

    public final void showPrinterNotConnected() {
        requestUsbPermission();
    }

    public final void showOutOfPaper() {
        showPaperEmpty();
    }

    public final void showPrintFailure() {
        showPrintError();
    }

    /**
     * The confirmed print dialogs: "no printer selected" opens the printer choice; the others
     * only inform.
     */
    @Override
    public final void showDialog(DialogType dialogType) {
        // Confirmations of every other dialog type do nothing.
        if (dialogType == DialogType.SELECT_PRINTER) {
            Navigation.openPrinterSelection(this);
        }
    }
}
