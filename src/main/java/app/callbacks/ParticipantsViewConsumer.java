package app.callbacks;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListView;

import io.reactivex.functions.Consumer;

/**
 * Hands participant-list results to the screen: kind 0 the event stats, which set up the tabs;
 * kinds 1, 2 and 3 the participant counts of tabs 0 (all), 1 (checked in) and 2 (remaining).
 */
public final class ParticipantsViewConsumer implements Consumer {
    public final ParticipantsListView view;
    public final int kind;

    public ParticipantsViewConsumer(ParticipantsListView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // view must be the activity itself, or this cast fails.
        ParticipantsListActivity activity = (ParticipantsListActivity) view;
        switch (kind) {
            case 0:
                activity.setupTabs((Optional) value);
                return;
            default:
                // Tab index is kind - 1, so kind 3 updates tab 2 (remaining); any Number is
                // accepted and narrowed to int.
                activity.updateTabCount(kind - 1, ((Number) value).intValue());
        }
    }
}
