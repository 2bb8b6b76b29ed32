/*
 * Reacts to a finished download of the My Events list by handing the stored events and update type
 * to the activity, then records timing only while the presenter holds a screen analytics event. A
 * first download goes through the presenter's trackLoadEvent and is marked as not local. A swipe
 * refresh sends a separate event named after the screen, with the time elapsed since
 * screenStartMillis. Any other update type tracks nothing.
 */
package com.mivatix.organizer.myevents.presenter;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.myevents.view.MyEventsView;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MyEventsDownloadConsumer implements Consumer<Boolean> {

    public final MyEventsPresenter presenter;
    public final MyEventsView view;
    public final List<BasicEventInfoModel> events;
    public final ContentUpdateType updateType;

    public MyEventsDownloadConsumer(MyEventsPresenter presenter, MyEventsView view, List<BasicEventInfoModel> events, ContentUpdateType updateType) {
        this.presenter = presenter;
        this.view = view;
        this.events = events;
        this.updateType = updateType;
    }

    @Override
    public void accept(Boolean success) {
        MyEventsPresenter presenter = this.presenter;
        // The view must be a MyEventsActivity or this cast throws ClassCastException; the UI is
        // updated before any tracking, so an exception while tracking cannot undo the shown
        // events.
        MyEventsActivity activity = (MyEventsActivity) this.view;
        activity.onUpdateSuccess(this.events, this.updateType);
        if (presenter.screenEvent.isPresent()) {
            switch (this.updateType) {
                case FIRST_DOWNLOAD:
                    presenter.trackLoadEvent(presenter.getSecondsSinceStart(), false);
                    break;
                case UPDATE_ON_SWIPE_REFRESH: {
                    Event event = new Event("Atualizou dados da tela".concat(" ")
                            .concat(activity.getString(R.string.screen_name_my_events)));
                    // Uses the same duration key as trackLoadEvent, so both the first-download and
                    // refresh paths report elapsed time under one name.
                    event.putString("Tempo de duração em segundos",
                            BasePresenter.formatElapsedSeconds(presenter.screenStartMillis, System.currentTimeMillis()));
                    presenter.eventTracker.track(event);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
