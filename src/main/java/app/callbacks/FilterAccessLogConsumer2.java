/*
 * Consumes FiltersWrapperModel emissions for the access-log filter screen. Case 0 renders the
 * filter list, together with whether none are configured, then updates the selection; the default
 * branch only updates the selection through the static
 * FilterAccessLogPresenter.updateSelectedFilters and leaves the displayed list as it is.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.filters.data.FiltersWrapperModel;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogView;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterAccessLogConsumer2 implements Consumer {

    public final FilterAccessLogPresenter presenter;
    public final FilterAccessLogView view;
    // Selects which of the callbacks below this instance runs.
    public final int caseIndex;

    public FilterAccessLogConsumer2(FilterAccessLogPresenter presenter, FilterAccessLogView view, int i) {
        this.caseIndex = i;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        boolean isNoneConfigured;
        switch (this.caseIndex) {
            case 0:
                FiltersWrapperModel filtersWrapperModel = (FiltersWrapperModel) obj;
                // getClass throws if presenter is null; the presenter is not otherwise used, since
                // updateSelectedFilters is static.
                this.presenter.getClass();
                isNoneConfigured = filtersWrapperModel.isNoneConfigured();
                List filters = filtersWrapperModel.getFilters();
                // Case 0 needs the concrete activity for showFilters, so view must be a
                // FilterAccessLogActivity or the cast throws; the default branch works with any
                // FilterAccessLogView.
                FilterAccessLogActivity filterAccessLogActivity = (FilterAccessLogActivity) this.view;
                filterAccessLogActivity.showFilters(filters, isNoneConfigured);
                // Runs after showFilters, on the filters from the same model, so the selection is
                // applied to the list just rendered.
                FilterAccessLogPresenter.updateSelectedFilters(filterAccessLogActivity, filtersWrapperModel.getFilters());
                return;
            default:
                FiltersWrapperModel filtersWrapperModel2 = (FiltersWrapperModel) obj;
                this.presenter.getClass();
                List filters2 = filtersWrapperModel2.getFilters();
                FilterAccessLogPresenter.updateSelectedFilters(this.view, filters2);
                return;
        }
    }
}
