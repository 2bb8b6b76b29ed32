/*
 * Handles RxJava errors from the event-stats update chains: kind 0 covers the download chain and
 * any other kind covers the save chain, going by the call names they log. Both paths record the
 * call name, the throwable and an extra note on the presenter's logger, and then write the entry
 * with log(5). They then report CAUGHT_THROWABLE to the activity, together with the update type
 * given at construction.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;

import io.reactivex.functions.Consumer;

public final class EventStatsUpdateFailureConsumer implements Consumer {

    public final int kind;
    public final EventStatsPresenter presenter;
    public final EventStatsView view;
    /**
     * The update type is read only to be passed unchanged to the activity.
     */
    public final ContentUpdateType updateType;

    public EventStatsUpdateFailureConsumer(EventStatsPresenter eventStatsPresenter, EventStatsView eventStatsView, ContentUpdateType contentUpdateType, int i) {
        this.kind = i;
        this.presenter = eventStatsPresenter;
        this.view = eventStatsView;
        this.updateType = contentUpdateType;
    }

    @Override
    public final void accept(Object obj) {
        EventStatsPresenter eventStatsPresenter;
        RemoteDaoCallOutcome erId;
        // Any nonzero kind takes the save path; only kind 0 takes the download path.
        if (this.kind != 0) {
            Throwable th = (Throwable) obj;
            eventStatsPresenter = this.presenter;
            // The presenter's logger is set up field by field just before log is called, because
            // log receives only the level.
            eventStatsPresenter.logger.setCallName("saveEventStatsObservable.onError");
            eventStatsPresenter.logger.setThrowable(th);
            eventStatsPresenter.logger.setExtraInfo(
                    "Calling view.onUpdateFailed(CAUGHT_THROWABLE).");
            eventStatsPresenter.logger.log(5);
            erId = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
            ((EventsStatsActivity) this.view).onRemoteUpdateFailed(erId, this.updateType);
            return;
        }
        Throwable th2 = (Throwable) obj;
        eventStatsPresenter = this.presenter;
        eventStatsPresenter.logger.setCallName("downloadObservable.onError");
        eventStatsPresenter.logger.setThrowable(th2);
        eventStatsPresenter.logger.setExtraInfo(
                "Calling view.onUpdateFailed(CAUGHT_THROWABLE).");
        eventStatsPresenter.logger.log(5);
        erId = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
        ((EventsStatsActivity) this.view).onRemoteUpdateFailed(erId, this.updateType);
        return;
    }
}
