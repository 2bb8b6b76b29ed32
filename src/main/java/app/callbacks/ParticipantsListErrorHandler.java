/*
 * Callbacks for the participants list adapter. The action only dereferences the adapter, and the
 * consumer logs a stream error at level 5 under the observableParticipant tag.
 */
package app.callbacks;

import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ParticipantsListErrorHandler implements Action, Consumer {

    public final ParticipantsListAdapter adapter;

    public ParticipantsListErrorHandler(ParticipantsListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * kind is accepted but not stored, so both constructors build the same object.
     */
    public ParticipantsListErrorHandler(ParticipantsListAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Throws NullPointerException if adapter is null; otherwise it has no effect.
        adapter.getClass();
    }

    @Override
    public void accept(Object throwable) {
        StaticHelpers.logException(adapter.logger, "observableParticipant", (Throwable) throwable, 5);
    }

}
