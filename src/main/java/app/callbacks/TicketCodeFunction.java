package app.callbacks;

import android.text.TextUtils;

import com.mivatix.organizer.participantslist.data.ParticipantModel;

import io.reactivex.functions.Function;

/**
 * A participant found without a ticket code is replaced by one that carries only the searched
 * code, as when the lookup fails.
 */
public final class TicketCodeFunction implements Function {
    public final String ticketCode;

    public TicketCodeFunction(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    @Override
    public final Object apply(Object o) {
        ParticipantModel participant = (ParticipantModel) o;
        // A participant that has a ticket code passes through unchanged.
        if (!TextUtils.isEmpty(participant.getTicketCode())) {
            return participant;
        }
        // The replacement holds only the searched code; every other field keeps the builder's
        // default.
        ParticipantModel.Builder builder = ParticipantModel.builder();
        builder.setTicketCode(ticketCode);
        return builder.build();
    }
}
