/*
 * Logs scan errors and runs the mapping steps of barcode-scan printing, with handlerKind choosing
 * the branch in both accept and apply. As a Consumer it writes a Throwable to the presenter's
 * logger under a tag picked by kind. As a Function it loads participants for the last scanned
 * code, turns a participant's label into a PrintModel, or sends a PrintModel to the printer. The
 * lookup and print branches post a DialogPrintStatusView event before starting their work.
 */
package app.callbacks;

import android.util.Log;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.participantslist.data.LabelToPrint;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

public final class BarcodeScanPrintHandler implements Consumer, Function {
    public final int handlerKind;

    public final BarcodeScanPresenter presenter;

    public BarcodeScanPrintHandler(BarcodeScanPresenter presenter, int handlerKind) {
        this.handlerKind = handlerKind;
        this.presenter = (presenter);
    }

    @Override
    public void accept(Object argument) {
        BasePresenter presenter = this.presenter;
        Throwable throwable = (Throwable) argument;

        // Kind 1 fills the presenter logger directly and sends it, while every other kind goes
        // through PermissionLogger at Log.WARN with a tag that depends on the kind.
        switch (this.handlerKind) {
            case 0: {
                Locale locale = BarcodeScanPresenter.brazilLocale;
                PermissionLogger.logException(
                        presenter.logger,
                        "runsAddressCheck",
                        throwable,
                        Log.WARN);
                break;
            }
            case 1: {
                Locale locale = BarcodeScanPresenter.brazilLocale;
                LogsImpl logger = presenter.logger;
                logger.setTag("onResumeWith");
                logger.setThrowable(throwable);
                logger.send();
                break;
            }
            default: {
                Locale locale = BarcodeScanPresenter.brazilLocale;
                PermissionLogger.logException(
                        presenter.logger,
                        "eventStatsBo.updateSubtitle",
                        throwable,
                        Log.WARN);
                break;
            }
        }
    }

    @Override
    public Object apply(Object argument) {
        BarcodeScanPresenter presenter = this.presenter;

        // Any kind other than 2 or 4 counts as the print step and expects a PrintModel, so an
        // argument of another type fails at the cast.
        switch (this.handlerKind) {
            case 2: {
                // The Integer is only cast, and the lookup is driven by presenter.lastCheckIn
                // rather than by this value.
                Integer ticketTypeId = (Integer) argument;

                Locale locale = BarcodeScanPresenter.brazilLocale;
                presenter.postEvent(
                    new DialogPrintStatusView.EventDialogPrintStatusView(0));

                Object value = presenter.lastCheckIn.value;
                // A missing last check-in code becomes an empty string, so loadParticipants is
                // still called instead of receiving null.
                String code = (String) (value == null ? "" : value);
                return presenter.participantsBo.loadParticipants(code).observeOn(AndroidSchedulers.mainThread());
            }
            case 4: {
                ParticipantModel participantModel = (ParticipantModel) argument;

                Locale locale = BarcodeScanPresenter.brazilLocale;

                // Starting from an empty built label lets a participant without a label still
                // produce a PrintModel.
                LabelToPrint labelToPrint = LabelToPrint.builder().build();

                if (participantModel.getOptionalLabel().isPresent()) {
                    labelToPrint = (LabelToPrint) participantModel.getOptionalLabel().get();
                }

                PrintModel.Builder builder = PrintModel.builder();

                builder.setTextTop(labelToPrint.getLine1());
                builder.setTextCenter(labelToPrint.getLine2());
                builder.setTextBottom(labelToPrint.getLine3());
                builder.setTicketCode(labelToPrint.getQrCode());

                return builder.build();
            }
            default: {
                PrintModel printModel = (PrintModel) argument;

                Locale locale = BarcodeScanPresenter.brazilLocale;
                // Status 1 marks the start of printing, while kind 2 posted status 0 when the
                // participant lookup began.
                presenter.postEvent(
                    new DialogPrintStatusView.EventDialogPrintStatusView(1));
                return presenter.printer.print(printModel);
            }
        }
    }
}
