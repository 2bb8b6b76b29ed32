/*
 * Prints labels for a presenter's participants, acting as a Function, an Action or a Consumer. For
 * apply, the mode picks the step: mode 0 emits print status 0 and flattens the participant list
 * with ResultMapper 27. Each participant is then reloaded by ticket code through a mode 2 instance
 * and turned into a PrintModel through a mode 3 instance. The models are collected into one list
 * and passed to PrinterFunction on the io scheduler. run emits print status 2 and accept logs an
 * error, and neither reads the mode.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.participantslist.data.LabelToPrint;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

public final class SuccessfullyAddedParticipantsPrintTask implements Function, Action, Consumer
{
    public final int mode;
    public final SuccessfullyAddedParticipantsPresenter presenter;

    public SuccessfullyAddedParticipantsPrintTask(SuccessfullyAddedParticipantsPresenter presenter, int mode)
    {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object p1)
    {
        switch (mode) {
            case 0:
                {
                    // The start status is emitted as soon as apply runs, before anything
                    // subscribes to the returned chain.
                    presenter.emitEvent(new DialogPrintStatusView.EventDialogPrintStatusView(0));
                    ObservableJust just = (ObservableJust) Observable.just(presenter.participants);
                    ResultMapper flattenMapper = new ResultMapper(27);
                    // flatMap lets each ticket-code lookup return an Observable, so a lookup that
                    // emits several participants yields several labels and an empty one yields
                    // none. The order across lookups is not fixed.
                    Observable participants = new ObservableFlattenIterable<>(just, flattenMapper)
                            .flatMap(new SuccessfullyAddedParticipantsPrintTask(presenter, 2));
                    SuccessfullyAddedParticipantsPrintTask toPrintModel = new SuccessfullyAddedParticipantsPrintTask(presenter, 3);
                    // toList waits for every participant before emitting, so the printer gets one
                    // list. An error in any lookup reaches the printer step as an error instead of
                    // a list.
                    Observable printModels = new ObservableMap<>(participants, toPrintModel).toList().toObservable();
                    AppPrinter printer = presenter.printer;
                    // subscribeOn moves the subscription, and with it the upstream lookups and
                    // list building, onto the io scheduler.
                    return printModels.flatMap(new PrinterFunction(printer, 10)).subscribeOn(Schedulers.io());
                }
            case 2:
                {
                    ParticipantModel participant = (ParticipantModel) p1;
                    // Mode 2 looks the participant up again by ticket code through the
                    // participants business object, instead of printing from the model it was
                    // given.
                    String ticketNumber = participant.getTicketCode();
                    return presenter.participantsBo.loadParticipants(ticketNumber);
                }
            default:
                {
                    ParticipantModel participant = (ParticipantModel) p1;
                    LabelToPrint label;
                    if (participant.getOptionalLabel().isPresent()) {
                        label = (LabelToPrint) participant.getOptionalLabel().get();
                    } else {
                        LabelToPrint.Builder labelBuilder = LabelToPrint.builder();
                        labelBuilder.setLine1(participant.getFirstName());
                        labelBuilder.setLine2(participant.getLastName());
                        labelBuilder.setLine3(participant.getTicketName());
                        labelBuilder.setQrCode(participant.getTicketCode());
                        label = labelBuilder.build();
                    }
                    PrintModel.Builder builder = PrintModel.builder();
                    builder.setTextTop(label.getLine1());
                    builder.setTextCenter(label.getLine2());
                    builder.setTextBottom(label.getLine3());
                    builder.setTicketCode(label.getQrCode());
                    return builder.build();
                }
        }
    }

    @Override
    public void run()
    {
        // Emits print status 2, whatever the mode, so any instance can serve as this Action.
        presenter.emitEvent(new DialogPrintStatusView.EventDialogPrintStatusView(2));
    }

    @Override
    public void accept(Object p1)
    {
        // The error's message is logged under markAllParticipantsPrintedTime at level 5. Nothing
        // is rethrown or shown to the user.
        Throwable error = (Throwable) p1;
        LogsImpl logs = presenter.logs;
        logs.setMethodName("markAllParticipantsPrintedTime");
        logs.setMessage(error.getMessage());
        logs.log(5);
    }
}
