/*
 * Supplies the steps of a participant-details screen's print and update streams. As a Function,
 * mode 0 turns a participant into a PrintModel through a label; any other mode posts a
 * print-status event and returns the result of the presenter printer's print call. As a Consumer,
 * mode 2 replaces one participant in the presenter's list, mode 3 logs a server-change sync
 * result, and any other mode logs a population message. Both logging paths send at level 3. One
 * mode value can mean different things in apply and accept.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.participantslist.data.LabelToPrint;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangesModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ParticipantDetailsHandler implements Function, Consumer {
    public final int mode;
    public final SeeParticipantsDetailsPresenter presenter;

    public ParticipantDetailsHandler(SeeParticipantsDetailsPresenter seeParticipantsDetailsPresenter, int i) {
        this.mode = i;
        this.presenter = seeParticipantsDetailsPresenter;
    }

    @Override
    public Object apply(Object obj) {
        int i2 = this.mode;
        SeeParticipantsDetailsPresenter seeParticipantsDetailsPresenter = this.presenter;
        switch (i2) {
            case 0:
                ParticipantModel participantModel = (ParticipantModel) obj;
                seeParticipantsDetailsPresenter.getClass();
                // A stored label is used as is when present. Otherwise one is built from the
                // participant's name, ticket name and ticket code, so both paths yield the same fields.
                LabelToPrint labelToPrint = participantModel.getOptionalLabel().isPresent() ? (LabelToPrint) participantModel.getOptionalLabel().get() : LabelToPrint.builder().setLine1(participantModel.getFirstName() + " " + participantModel.getLastName()).setLine2(participantModel.getTicketName()).setLine3(participantModel.getTicketCode()).setQrCode(participantModel.getTicketCode()).build();
                PrintModel.Builder builder = PrintModel.builder();
                builder.setTextTop(labelToPrint.getLine1());
                builder.setTextCenter(labelToPrint.getLine2());
                builder.setTextBottom(labelToPrint.getLine3());
                builder.setTicketCode(labelToPrint.getQrCode());
                return builder.build();
            default:
                PrintModel printModel = (PrintModel) obj;
                seeParticipantsDetailsPresenter.getClass();
                // The print status event is posted before print is called, so the dialog
                // shows even if printing fails right away.
                seeParticipantsDetailsPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(1));
                // The value returned by print becomes this step's result.
                return seeParticipantsDetailsPresenter.printer.print(printModel);
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.mode;
        SeeParticipantsDetailsPresenter seeParticipantsDetailsPresenter = this.presenter;
        switch (i) {
            case 2:
                // The event carries a position and a replacement participant. set keeps the list
                // size, and a position outside 0 to size−1 throws IndexOutOfBoundsException. The
                // list field is cast to java.util.ArrayList, so it must hold one.
                SeeParticipantsDetailsView.UpdateParticipantModelEvent updateParticipantModelEvent = (SeeParticipantsDetailsView.UpdateParticipantModelEvent) obj;
                ((java.util.ArrayList) seeParticipantsDetailsPresenter.participants).set(updateParticipantModelEvent.position, updateParticipantModelEvent.participant);
                return;
            case 3:
                SyncServerChangesModel syncServerChangesModel = (SyncServerChangesModel) obj;
                LogsImpl logsImpl = seeParticipantsDetailsPresenter.logger;
                logsImpl.setMessage("detailsBo.postListChangesToRxBus");
                // The status goes in through its print() text and the ticket code as a plain
                // parameter, both under one message, and the entry is sent at level 3.
                logsImpl.addParameter("status", syncServerChangesModel.getServerChangeStatus().print());
                logsImpl.addParameter("ticketCode", syncServerChangesModel.getTicketCode());
                logsImpl.log(3);
                return;
            default:
                // Every mode other than 2 and 3, including 0 and 1, logs this message and ignores
                // the item.
                LogsImpl logsImpl2 = seeParticipantsDetailsPresenter.logger;
                logsImpl2.setMessage("populateRecyclerView");
                logsImpl2.log(3);
                return;
        }
    }
}
