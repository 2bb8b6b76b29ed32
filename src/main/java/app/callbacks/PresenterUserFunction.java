package app.callbacks;

import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.functions.Function;

/**
 * Prints the label of one added participant (kind 18): name on top, ticket type in the centre,
 * ticket code at the bottom and in the QR code.
 */
public final class PresenterUserFunction implements Function {

    public final int kind;
    public final SuccessfullyAddedParticipantsPresenter presenter;
    public final UserModel user;

    public PresenterUserFunction(int kind, SuccessfullyAddedParticipantsPresenter presenter, UserModel user) {
        this.kind = kind;
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public Object apply(Object o) {
        ParticipantModel participant = (ParticipantModel) o;
        PrintModel.Builder builder = PrintModel.builder();
        // The two names are joined with one space, so "A" and "B" give "A B"; a null name prints
        // as "null".
        builder.setTextTop(participant.getFirstName() + " " + participant.getLastName());
        builder.setTextCenter(participant.getTicketName());
        builder.setTextBottom(participant.getTicketCode());
        builder.setTicketCode(participant.getTicketCode());
        // Emits what the printer's print returns for this one label; kind and user are not read.
        return presenter.printer.print(builder.build());
    }
}
