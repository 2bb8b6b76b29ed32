/*
 * RxJava consumer for the event statistics presenter whose selector chooses the log tag and
 * follow-up for a failed stream. Selectors 0 to 3 log the Throwable under a tag naming the failing
 * step; 15 also opens ticket selection; all other values, including 4 to 14, treat the item as an
 * Optional result and log that nothing was returned. All logging goes through the presenter's
 * logger at level 5. Selector 15 needs the four-argument constructor, because the two-argument
 * form leaves activity null.
 */
package app.callbacks;

import android.content.Intent;

import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.navigation.Navigation;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;

import io.reactivex.functions.Consumer;

public final class EventStatsErrorConsumer implements Consumer {
    public final int selector;

    public final EventStatsPresenter presenter;

    /**
     * Set only by the four-argument constructor; the two-argument form leaves it and activity
     * null.
     */
    public EventStatsModel model;

    public EventsStatsActivity activity;

    public EventStatsErrorConsumer(EventStatsPresenter eventStatsPresenter, int selector) {
        this.selector = selector;
        this.presenter = eventStatsPresenter;
    }

    public EventStatsErrorConsumer(EventStatsPresenter eventStatsPresenter, EventStatsModel model, EventsStatsActivity activity, int selector) {
        this(eventStatsPresenter, selector);
        this.model = model;
        this.activity = activity;
    }

    @Override
    public final void accept(Object error) {
        switch (this.selector) {
            case 0:
                // The cast expects a Throwable; any other item type throws ClassCastException here
                // and in cases 1 to 3.
                Throwable th = (Throwable) error;
                StaticHelpers.logException(this.presenter.logger, "onUserTokenGoodForUse.onDbQueryError", th, 5);
                return;
            case 1:
                Throwable th2 = (Throwable) error;
                StaticHelpers.logException(this.presenter.logger, "eventStatsBo.checkInConfiguredObservable", th2, 5);
                return;
            case 2:
                Throwable th3 = (Throwable) error;
                StaticHelpers.logException(this.presenter.logger, "extractTicketsPieChartData.onError", th3, 5);
                return;
            case 3:
                Throwable th4 = (Throwable) error;
                StaticHelpers.logException(this.presenter.logger, "updateUiOnWifiMessage.onDbQueryError", th4, 5);
                return;
            // When the forecast fails, choosing tickets still opens, without a sync.
            case 15:
                StaticHelpers.logException(this.presenter.logger, "prepareToGoToChooseTickets.onSyncDurationForecastError", (Throwable) error, 5);
                // The activity serves both as the intent's context and as the source of the
                // navigation trail.
                Navigation.startWithTrail(new Intent(this.activity, ChooseTicketsActivity.class), this.activity);
                return;
            default:
                // The Optional is cast but its content is not read; the same fixed message is
                // logged whatever it holds.
                Optional optional = (Optional) error;
                StaticHelpers.logTagMessage(this.presenter.logger, "updateUiOnWifiMessage().localQueryObservable", "No result returned", 5);
                return;
        }
    }
}
