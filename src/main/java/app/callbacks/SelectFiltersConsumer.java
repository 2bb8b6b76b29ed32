/*
 * Ignores the value it receives, rewrites the presenter's filter list in place and then hands that
 * same list object, with the new count, to the activity.
 */
package app.callbacks;

import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * After every check-in stats filter was selected (or deselected) in the table, marks them so on
 * the presenter's list, shows that list and the new selected count.
 */
public final class SelectFiltersConsumer implements Consumer {
    public final CheckInStatsFilterPresenter presenter;
    public final boolean selected;
    public final CheckInStatsFilterActivity activity;

    public SelectFiltersConsumer(CheckInStatsFilterPresenter presenter, boolean selected, CheckInStatsFilterActivity activity) {
        this.presenter = presenter;
        this.selected = selected;
        this.activity = activity;
    }

    @Override
    public void accept(Object updatedRows) {
        List filters = presenter.filters;
        for (int i = 0; i < filters.size(); i++) {
            CheckInStatsFilterModel filter = (CheckInStatsFilterModel) filters.get(i);
            // Each entry is replaced by a new model with the same id and name, so the list keeps
            // its size and order and only the selection changes.
            filters.set(i, new CheckInStatsFilterModel(filter.id, filter.name, selected));
        }
        // The count follows the flag: with 12 filters, selecting gives 12 and deselecting gives 0,
        // and an empty list gives 0 either way.
        presenter.selectedCount = selected ? filters.size() : 0;
        activity.showFilterList(filters);
        activity.showSelectedCount(presenter.selectedCount);
    }
}
