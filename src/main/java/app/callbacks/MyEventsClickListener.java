/*
 * Click listener for the events list screen. Each selector value runs the same steps: it marks the
 * activity as having a pending update and asks its presenter to load events for that activity.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsActivity;

public final class MyEventsClickListener implements View.OnClickListener {
    public final int selector;

    public final MyEventsActivity activity;

    public MyEventsClickListener(MyEventsActivity myEventsActivity, int selector) {
        this.selector = selector;
        this.activity = myEventsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                // The flag is set before loadEvents so it is already true while the load runs.
                this.activity.pendingUpdate = true;
                ((MyEventsPresenter) this.activity.presenter).loadEvents(this.activity);
                return;
            case 1:
                this.activity.pendingUpdate = true;
                ((MyEventsPresenter) this.activity.presenter).loadEvents(this.activity);
                return;
            case 2:
                this.activity.pendingUpdate = true;
                ((MyEventsPresenter) this.activity.presenter).loadEvents(this.activity);
                return;
            default:
                this.activity.pendingUpdate = true;
                ((MyEventsPresenter) this.activity.presenter).loadEvents(this.activity);
                return;
        }
    }
}
