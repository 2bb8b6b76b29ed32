/*
 * Serves a participants-list presenter as both an Rx Function and an Rx Consumer, with the mode
 * selecting the behavior. As a Function, mode 0 maps a local user lookup to the presenter's filter
 * observable, mode 2 turns a participant's label into a print model, and other modes post a print
 * status event and start printing. As a Consumer, the item is treated as a Throwable and logged at
 * level 5 under a tag naming the failing call.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.participantslist.data.LabelToPrint;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ParticipantsListRxFunctions implements Function, Consumer {
    public final int mode;
    public final ParticipantsListPresenter presenter;

    public ParticipantsListRxFunctions(ParticipantsListPresenter participantsListPresenter, int i) {
        this.mode = i;
        this.presenter = participantsListPresenter;
    }

    /**
     * accept and apply share one mode field: modes 1, 4, 5 and 6 select log tags, while 0 and 2
     * select mappings, and any unlisted mode goes to the default branch of whichever method is
     * called.
     */
    public void accept(Object obj) {
        BasePresenter basePresenter = this.presenter;
        int i = this.mode;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 1:
                int i3 = ParticipantsListPresenter.defaultValue;
                StaticHelpers.logException(basePresenter.logger, "eventStatsBo.updateSubtitle", th, 5);
                return;
            case 4:
                int i4 = ParticipantsListPresenter.defaultValue;
                StaticHelpers.logException(basePresenter.logger, "performCheckOut().onError", th, 5);
                return;
            case 5:
                int i5 = ParticipantsListPresenter.defaultValue;
                // Modes 5, 6 and every unlisted mode all log under the same getTotalCount tag.
                StaticHelpers.logException(basePresenter.logger, "getTotalCount", th, 5);
                return;
            case 6:
                int i6 = ParticipantsListPresenter.defaultValue;
                StaticHelpers.logException(basePresenter.logger, "getTotalCount", th, 5);
                return;
            default:
                int i7 = ParticipantsListPresenter.defaultValue;
                StaticHelpers.logException(basePresenter.logger, "getTotalCount", th, 5);
                return;
        }
    }

    public Object apply(Object obj) {
        UserModel userModel;
        ParticipantsListPresenter participantsListPresenter = this.presenter;
        switch (this.mode) {
            case 0:
                LocalDaoCallResult localDaoCallResult = (LocalDaoCallResult) obj;
                int i = ParticipantsListPresenter.defaultValue;
                participantsListPresenter.getClass();
                // The user is read through data.get() with no presence check, so this mapping
                // expects a lookup that produced a user.
                userModel = (UserModel) localDaoCallResult.data.get();
                return participantsListPresenter.eventStatsBo.observeFilters(userModel);
            case 2:
                ParticipantModel participantModel = (ParticipantModel) obj;
                int i2 = ParticipantsListPresenter.defaultValue;
                participantsListPresenter.getClass();
                // A participant without a label gets a label built with no fields set, so a print
                // model is still produced.
                LabelToPrint labelToPrint = participantModel.getOptionalLabel().isPresent() ? (LabelToPrint) participantModel.getOptionalLabel().get() : LabelToPrint.builder().build();
                PrintModel.Builder builder = PrintModel.builder();
                // The three label lines map top to bottom onto the print text, and the label's QR
                // code becomes the ticket code.
                builder.setTextTop(labelToPrint.getLine1());
                builder.setTextCenter(labelToPrint.getLine2());
                builder.setTextBottom(labelToPrint.getLine3());
                builder.setTicketCode(labelToPrint.getQrCode());
                return builder.build();
            default:
                PrintModel printModel = (PrintModel) obj;
                int i3 = ParticipantsListPresenter.defaultValue;
                participantsListPresenter.getClass();
                // A status event with value 1 is posted before printing starts; whatever print()
                // returns becomes the mapped item.
                participantsListPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(1));
                return participantsListPresenter.appPrinter.print(printModel);
        }
    }
}
