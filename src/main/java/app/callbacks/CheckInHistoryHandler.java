/*
 * Callback for the check-in history presenter that acts as both an RxJava error consumer and a
 * mapping function, with kind choosing the mapping. As a Function it forms a reprint chain. Kind 1
 * posts a print-status event and loads the participant for the last check-in's ticket id. Kind 2
 * turns that participant's optional label into a PrintModel, and any other kind posts a second
 * status event and sends the model to the printer. As a Consumer it logs the throwable through the
 * presenter's logger whatever the kind.
 */
package app.callbacks;

import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.participantslist.data.LabelToPrint;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

public final class CheckInHistoryHandler implements Consumer, Function {
    /**
     * Selects the branch in apply; accept ignores it. Every value other than 1 and 2 takes the
     * print branch.
     */
    public final int kind;

    public final CheckInHistoryPresenter presenter;

    public CheckInHistoryHandler(CheckInHistoryPresenter checkInHistoryPresenter, int i) {
        this.kind = i;
        this.presenter = checkInHistoryPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Locale locale = CheckInHistoryPresenter.brazilLocale;
        LogsImpl logsImpl = this.presenter.logger;
        // The logger calls run in this order: open a call record, attach the error, then emit it.
        logsImpl.beginCall("onResumeWith");
        logsImpl.setThrowable(th);
        logsImpl.logCall();
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        CheckInHistoryPresenter checkInHistoryPresenter = this.presenter;
        switch (this.kind) {
            case 1:
                Integer num = (Integer) obj;
                Locale locale = CheckInHistoryPresenter.brazilLocale;
                checkInHistoryPresenter.getClass();
                // Status event 0 is posted before loading begins; the print branch later posts
                // event 1.
                checkInHistoryPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(0));
                String code = checkInHistoryPresenter.lastCheckInResult.getTicketId();
                // The incoming Integer is not read; lastCheckInResult must already be set. Loaded
                // participants are delivered on the Android main thread.
                return checkInHistoryPresenter.participantsBo.loadParticipants(code).observeOn(AndroidSchedulers.mainThread());
            case 2:
                ParticipantModel participantModel = (ParticipantModel) obj;
                Locale locale2 = CheckInHistoryPresenter.brazilLocale;
                checkInHistoryPresenter.getClass();
                // Starts from an empty built label, so a participant with no label still yields a
                // PrintModel.
                LabelToPrint build = LabelToPrint.builder().build();
                if (participantModel.getOptionalLabel().isPresent()) {
                    build = (LabelToPrint) participantModel.getOptionalLabel().get();
                }
                PrintModel.Builder builder = PrintModel.builder();
                // Label lines map in order: line1 to top, line2 to center, line3 to bottom, and
                // the QR code becomes the ticket code.
                builder.setTextTop(build.getLine1());
                builder.setTextCenter(build.getLine2());
                builder.setTextBottom(build.getLine3());
                builder.setTicketCode(build.getQrCode());
                return builder.build();
            default:
                PrintModel printModel = (PrintModel) obj;
                Locale locale3 = CheckInHistoryPresenter.brazilLocale;
                checkInHistoryPresenter.getClass();
                checkInHistoryPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(1));
                // Returns whatever the printer's print call yields, which becomes the next value
                // in the chain.
                return checkInHistoryPresenter.printer.print(printModel);
        }
    }
}
