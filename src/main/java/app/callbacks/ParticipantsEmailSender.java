/*
 * Turns the list of per-ticket forms into upload models and sends them all in one
 * completeManualOrder call through the summary BO's remote DAO. The result is emitted as a
 * one-item Observable. The work happens inside call(), so nothing is sent until call() is invoked.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.form.data.UploadManualOrderModel;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormOrderModel;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.addparticipants.summary.business.ParticipantsDataSummaryBoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Completes a manual order whose participants were filled one form per ticket (kind 1, the only
 * one in use): each form becomes one participant of the order, sent with the reservation id.
 */
public final class ParticipantsEmailSender implements Callable {
    public final ParticipantsDataSummaryBoImpl summaryBo;
    public final List participants;
    public final String reservationId;
    public final UserModel user;
    public final int kind;

    public ParticipantsEmailSender(ParticipantsDataSummaryBoImpl summaryBo, List participants,
                                   String reservationId, UserModel user, int kind) {
        this.summaryBo = summaryBo;
        this.participants = participants;
        this.reservationId = reservationId;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Uploads follow the participants list one for one and in the same order; an empty list
        // still reaches completeManualOrder, with an empty upload list.
        ArrayList uploads = new ArrayList();
        for (Object item : this.participants) {
            // Every item must be a MultiFormOrderModel; any other type makes the cast throw, which
            // stops the whole order before anything is sent.
            MultiFormOrderModel participant = (MultiFormOrderModel) item;
            SingleFormOrderModel form = participant.getForm();
            UploadManualOrderModel.Builder builder = UploadManualOrderModel.builder();
            builder.setFirstName(form.name);
            builder.setLastName(form.surname);
            builder.setEmail(form.email);
            // Name and e-mail come from the inner form, but the ticket type comes from the
            // wrapping item.
            builder.setTicketTypeId(participant.getTicketTypeId());
            uploads.add(builder.build());
        }
        return Observable.just(this.summaryBo.remoteDao.completeManualOrder(uploads, this.reservationId, this.user));
    }
}
