/*
 * Receives a newly emitted participant. When it has the same ticket code as the model given at
 * construction but differs from it, the adapter updates the state at the stored position using its
 * current query type.
 */
package app.callbacks;

import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter;
import com.mivatix.organizer.participantslist.data.ParticipantModel;

import io.reactivex.functions.Consumer;

public final class ParticipantsFilterConsumer implements Consumer {
    public final ParticipantsListAdapter adapter;
    public final boolean notifyChanged;
    public final ParticipantModel model;
    public final int position;

    public ParticipantsFilterConsumer(ParticipantsListAdapter participantsListAdapter, ParticipantModel participantModel, int position, boolean notifyChanged) {
        this.adapter = participantsListAdapter;
        this.model = participantModel;
        this.position = position;
        this.notifyChanged = notifyChanged;
    }

    @Override
    public final void accept(Object obj) {
        ParticipantModel participantModel = (ParticipantModel) obj;
        ParticipantsListAdapter participantsListAdapter = this.adapter;
        ParticipantModel participantModel2 = this.model;
        int position = this.position;
        boolean notifyChanged = this.notifyChanged;
        participantsListAdapter.getClass();
        // Null emissions are ignored, and equals filters out unchanged copies, so an identical
        // participant triggers no update. The stored model's ticket code must not be null or this
        // line throws.
        if (participantModel != null && participantModel2.getTicketCode().equals(participantModel.getTicketCode()) && !participantModel2.equals(participantModel)) {
            participantsListAdapter.updateParticipantState(position, notifyChanged, participantsListAdapter.queryType);
        }
    }
}
