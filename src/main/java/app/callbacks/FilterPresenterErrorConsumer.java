/*
 * Logs an error from a check-in stats filter stream to the presenter's logger at level 5, tagged
 * by mode as the item-click path or the query-text-change path.
 */
package app.callbacks;

import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;

import io.reactivex.functions.Consumer;

public final class FilterPresenterErrorConsumer implements Consumer {
    public final int mode;
    public final CheckInStatsFilterPresenter presenter;

    public FilterPresenterErrorConsumer(CheckInStatsFilterPresenter checkInStatsFilterPresenter, int i) {
        this.mode = i;
        this.presenter = checkInStatsFilterPresenter;
    }

    public final void accept(Object obj) {
        int i = this.mode;
        // The item is cast to Throwable, as an Rx error consumer receives; any other type throws
        // ClassCastException.
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                StaticHelpers.logException(this.presenter.logger, "onItemClick", th, 5);
                return;
            default:
                StaticHelpers.logException(this.presenter.logger, "queryTextChanges", th, 5);
                return;
        }
    }
}
