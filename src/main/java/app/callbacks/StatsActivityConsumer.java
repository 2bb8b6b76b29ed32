package app.callbacks;

import com.mivatix.organizer.eventstats.view.EventsStatsActivity;

import io.reactivex.functions.Consumer;

/**
 * Kind 0: the participants were synced, so the dashboard goes on to the participant list.
 */
public final class StatsActivityConsumer implements Consumer {

    public final EventsStatsActivity activity;
    public final int kind;

    public StatsActivityConsumer(EventsStatsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // The synced value is not read; every kind opens the participant list.
        activity.openParticipantsList();
    }
}
