package app.callbacks;

import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;

import io.reactivex.functions.Action;

/**
 * Ends the summary screen's wait once the order lookup after a completed manual order is over,
 * whether it found the order or failed.
 */
public final class SummaryViewCallback implements Action {
    public final ParticipantsDataSummaryView view;

    public SummaryViewCallback(ParticipantsDataSummaryView view) {
        this.view = view;
    }

    /**
     * The view is cast on every run, so it must be a ParticipantsDataSummaryActivity.
     */
    @Override
    public void run() {
        ((ParticipantsDataSummaryActivity) view).hideProgress();
    }
}
