package app.callbacks;

import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Passes the participant found (with its form answers) on as the next stream.
 */
public final class ParticipantsBoFunction implements Function {
    public final ParticipantsBoImpl bo;

    public ParticipantsBoFunction(ParticipantsBoImpl bo) {
        this.bo = bo;
    }

    @Override
    public final Object apply(Object participant) {
        return Observable.just(participant);
    }
}
