package com.mivatix.organizer.accesslog.filters.presenter;

import app.callbacks.FilterAccessLogConsumer;
import app.callbacks.FilterAccessLogConsumer2;
import app.callbacks.FilterAccessLogErrorHandler;

import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogView;
import com.mivatix.organizer.accesslog.filters.view.FoundTicketsExplanationRunnable;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.List;

/**
 * Ticket-type filters of the access logs: a scan of a ticket type that is not configured is not
 * recorded.
 */
public class FilterAccessLogPresenter extends BasePresenter<FilterAccessLogView> {
    public final FilterAccessLogBoImpl bo;
    /**
     * Set once the operator changed a filter, so leaving asks for a confirmation.
     */
    public boolean flagged;
    public boolean hasChanges;

    public FilterAccessLogPresenter(UserBo userBo, FilterAccessLogBoImpl bo) {
        super(userBo);
        this.bo = bo;
    }

    @Override
    public final void updateUi(UserModel user, FilterAccessLogView view) {
        // Every user refresh reloads the filters.
        loadFilters(view);
    }

    /**
     * Called again after each change through onFiltersChanged, so the rows and the header switch
     * follow the stored filters.
     */
    public final void loadFilters(FilterAccessLogView view) {
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(bo.fetchFilters(userBo)))
                .subscribe(new FilterAccessLogConsumer2(this, view, 0), new FilterAccessLogErrorHandler(this, 0));
    }

    /**
     * Back: the current filters decide whether the operator is asked to confirm.
     */
    public final void onBackPressed(FilterAccessLogActivity activity) {
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(activity).apply(bo.fetchFilters(userBo)))
                .subscribe(new FilterAccessLogConsumer(this, activity, 3), new FilterAccessLogErrorHandler(this, 3));
    }

    /**
     * Shows how many ticket types are accepted out of how many.
     */
    public static void showFilterCounts(FilterAccessLogActivity activity, List filters) {
        // Example: five ticket types, three of them configured, give updateFilterCounts(3, 5, 5).
        int configured = 0;
        for (Object filter : filters) {
            if (((FilterModel) filter).isConfigured()) {
                configured++;
            }
        }
        activity.updateFilterCounts(configured, filters.size(), filters.size());
    }

    /**
     * The header switch is on when every ticket type is accepted.
     */
    public static void updateSelectedFilters(FilterAccessLogView view, List filters) {
        // Starts true, so an empty list turns the switch on. Three filters with one not configured
        // leave it off.
        boolean all = true;
        for (Object filter : filters) {
            all &= ((FilterModel) filter).isConfigured();
        }
        FilterAccessLogActivity activity = (FilterAccessLogActivity) view;
        // headerSwitch is null before ButterKnife.bind runs; in that case the switch is left as it
        // is.
        if (activity.headerSwitch != null) {
            activity.headerSwitch.setChecked(all);
        }
    }
}
