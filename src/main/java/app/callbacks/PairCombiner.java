/*
 * Builds a participant from the given one through its builder with the form set; the arguments
 * must be a ParticipantModel and a ParticipantFormModel, or the casts throw.
 */
package app.callbacks;

import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.participantslist.data.ParticipantModel;

import io.reactivex.functions.BiFunction;

/**
 * Kind 7 joins a participant with the custom-form answers loaded for its ticket.
 */
public final class PairCombiner implements BiFunction {

    public final int kind;

    public PairCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object participant, Object form) {
        return ((ParticipantModel) participant).toBuilder()
                .setParticipantForm((ParticipantFormModel) form)
                .build();
    }
}
