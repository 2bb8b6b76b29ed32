/*
 * Runnable that asks the event stats presenter to update the given view in the background. The
 * mode field is stored, but every mode (0, 1 or any other) makes the same updateInBackground(view)
 * call, so the mode value does not change the behaviour.
 */
package app.callbacks;

import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;

public final class EventStatsRunnable implements Runnable {
    public final EventStatsPresenter presenter;
    public final EventStatsView view;
    public final int mode;

    public EventStatsRunnable(EventStatsPresenter presenter, EventStatsView view, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                presenter.updateInBackground(view);
                break;
            case 1:
                presenter.updateInBackground(view);
                break;
            default:
                presenter.updateInBackground(view);
                break;
        }
    }
}
