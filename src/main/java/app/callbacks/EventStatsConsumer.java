/*
 * Handles the results of event statistics loads for the stats screen, with the constructor's kind
 * choosing the handler. Kind 0 starts the first download. Any other kind checks the counts for
 * negative values, shows and saves statistics read from local data, and subscribes to user content
 * updates. Both handlers end by posting a MultiTaskRunnable with task 7 to the presenter's handler
 * after 30 seconds, but only while the view still accepts calls.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class EventStatsConsumer
        implements Consumer {
    public final int kind;
    public final EventStatsPresenter presenter;
    public final EventStatsView view;
    public final UserModel user;

    public EventStatsConsumer(
            EventStatsPresenter eventStatsPresenter, EventStatsView eventsStatsActivity, UserModel userModel, int i) {
        kind = i;
        presenter = eventStatsPresenter;
        view = eventsStatsActivity;
        user = userModel;
    }

    @Override
    public void accept(Object object) {
        UserModel userModel = user;
        EventStatsView eventStatsView = view;
        EventStatsPresenter eventStatsPresenter = presenter;
        switch (kind) {
            case 0:
                // The Optional's contents are not read in this branch; its arrival alone triggers
                // the first download.
                Optional optional = (Optional) object;
                Locale locale = EventStatsPresenter.brazilLocale;
                eventStatsPresenter.loadFirstDownload(eventStatsView);
                if (!eventStatsPresenter.isViewNoLongerAcceptingCalls()) {
                    // 30000 ms is 30 seconds; the check prevents new posts once the view no longer
                    // accepts calls.
                    eventStatsPresenter.handler.postDelayed(new MultiTaskRunnable(eventStatsPresenter, eventStatsView, userModel, 7), 30000L);
                }
                return;
            default:
                Optional optional2 = (Optional) object;
                Locale locale2 = EventStatsPresenter.brazilLocale;
                eventStatsPresenter.getClass();
                // get() is called without a presence check, so this branch expects the Optional to
                // hold a model.
                EventStatsModel eventStatsModel = (EventStatsModel) optional2.get();
                eventStatsPresenter.checkMultipleCheckIns(eventStatsModel, eventStatsView);
                int totalSalesQuantity = eventStatsModel.getTotalSalesQuantity();
                int checkInsQuantity = eventStatsModel.getCheckins();
                // The remainder is sales minus check-ins: for example, 10 sales and 12 check-ins
                // give -2, which trips the check below.
                int theRestQuantity = totalSalesQuantity - checkInsQuantity;
                // Negative values are only logged, with all three quantities attached; the stats
                // are still shown and saved afterwards.
                if (totalSalesQuantity < 0 || theRestQuantity < 0 || checkInsQuantity < 0) {
                    LogsImpl logsImpl = eventStatsPresenter.logs;
                    logsImpl.beginCall("displayStats");
                    logsImpl.setResult("Error in percentages values, LOCAL DATA");
                    logsImpl.addNamedParameter("totalSalesQuantity",
                            String.valueOf(totalSalesQuantity));
                    logsImpl.addNamedParameter("checkInsQuantity",
                            String.valueOf(checkInsQuantity));
                    logsImpl.addNamedParameter("theRestQuantity",
                            String.valueOf(theRestQuantity));
                    logsImpl.setThrowable(new Throwable(NumberPadder.appendIntsAndStrings(
                            "Error in percentages values, LOCAL DATA. totalSalesQuantity=",
                            ", checkInsQuantity=",
                            ", theRestQuantity=",
                            totalSalesQuantity,
                            checkInsQuantity).append(theRestQuantity).toString()));
                    logsImpl.logCall();
                }
                // The view must be an EventsStatsActivity, because the calls below need the
                // concrete activity and its logger.
                EventsStatsActivity eventsStatsActivity = (EventsStatsActivity) eventStatsView;
                StaticHelpers.logTagMessage(eventsStatsActivity.logger, "onFetchedFromLocalDao", "Refreshing UI", 4);
                eventsStatsActivity.refreshStats(eventStatsModel);
                eventStatsPresenter.trackSessionEvent(eventStatsPresenter.getSecondsSinceStart(), true);
                // Stores, as a boolean preference, whether the model has a label configuration.
                eventStatsPresenter.storeBooleanPreference(eventStatsModel.hasLabelConfiguration());
                eventStatsPresenter.saveEventStats(eventStatsModel, eventsStatsActivity);
                // The subscription uses one UserModelConsumer and two ContentUpdateConsumer
                // handlers, kinds 4 and 5, each bound to this activity.
                eventStatsPresenter.observeUserContent(eventsStatsActivity,
                        new UserModelConsumer(eventStatsPresenter, eventsStatsActivity, 2),
                        new ContentUpdateConsumer(eventsStatsActivity, 4),
                        new ContentUpdateConsumer(eventsStatsActivity, 5));
                if (!eventStatsPresenter.isViewNoLongerAcceptingCalls()) {
                    eventStatsPresenter.handler.postDelayed(new MultiTaskRunnable(eventStatsPresenter, eventsStatsActivity, userModel, 7), 30000L);
                }
                return;
        }
    }
}
