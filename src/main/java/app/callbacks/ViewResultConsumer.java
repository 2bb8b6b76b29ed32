package app.callbacks;

import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper;
import com.mivatix.organizer.eventstats.details.checkins.presenter.CheckInsDetailsPresenter;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsActivity;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsView;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Kind 9: shows the totals counted for the filtered ticket types and their rows on the check-in
 * details screen.
 */
public final class ViewResultConsumer implements Consumer {
    public final CheckInsDetailsPresenter presenter;
    public final CheckInsDetailsView view;
    public final CheckInStatsFiltersListWrapper wrapper;
    public final int kind;

    public ViewResultConsumer(CheckInsDetailsPresenter presenter, CheckInsDetailsView view,
                              CheckInStatsFiltersListWrapper wrapper, int kind) {
        this.presenter = presenter;
        this.view = view;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        CheckInsDetailsActivity activity = (CheckInsDetailsActivity) view;
        activity.showCounts(presenter.totalCheckins, presenter.totalSalesQuantity);
        activity.showCheckIns((List) o, presenter.ticketTypeModels);
    }
}
