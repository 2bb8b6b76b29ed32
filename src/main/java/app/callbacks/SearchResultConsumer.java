package app.callbacks;

import android.util.Log;

import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Shows the events found by a search on My Events (kind 26, the only one in use): the found
 * events are split into upcoming and past tabs like a full list.
 */
public final class SearchResultConsumer implements Consumer {
    public final MyEventsPresenter presenter;
    public final String query;
    public final MyEventsActivity activity;
    public final int kind;

    public SearchResultConsumer(MyEventsPresenter presenter, String query, MyEventsActivity activity, int kind) {
        this.presenter = presenter;
        this.query = query;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        // The emitted value must be the list of found events.
        List<BasicEventInfoModel> events = (List<BasicEventInfoModel>) o;
        LogsImpl logs = this.presenter.logger;
        logs.beginCall("search");
        logs.addNamedParameter("query", this.query);
        // Only the number of results is logged, not the events themselves.
        logs.addNamedParameter("results", String.valueOf(events.size()));
        logs.logWithLevel(Log.DEBUG);
        // The search is logged first, then the list is split exactly as a full load would be.
        this.presenter.separateUpcomingAndPastEvents(this.activity, events);
    }
}
