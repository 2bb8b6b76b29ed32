/*
 * Handles filter data for the access-log filter screen through one RxJava Consumer whose kind
 * picks the branch. Kind 0 refreshes the counts, 1 replaces the adapter's items and then refreshes
 * the counts, 2 shows the filters and their counts, and any other kind decides what pressing back
 * does. The back branch builds each confirmation dialog once and keeps it on the activity in an
 * Optional field, so later back presses show the same dialog instance.
 */
package app.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.filters.data.FiltersWrapperModel;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogDialogCallback;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInAdapter;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class FilterAccessLogConsumer implements Consumer {
    // Selects which of the filter callbacks this instance runs.
    public final int kind;
    public final FilterAccessLogActivity activity;
    public final FilterAccessLogPresenter presenter;

    public FilterAccessLogConsumer(FilterAccessLogPresenter filterAccessLogPresenter, FilterAccessLogActivity filterAccessLogActivity, int kind) {
        this.kind = kind;
        this.presenter = filterAccessLogPresenter;
        this.activity = filterAccessLogActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0 only recomputes the counts from the wrapper's filters; nothing is redrawn in
            // the list.
            case 0:
                FiltersWrapperModel filtersWrapperModel = (FiltersWrapperModel) obj;
                FilterAccessLogActivity filterAccessLogActivity = this.activity;
                this.presenter.getClass();
                FilterAccessLogPresenter.showFilterCounts(filterAccessLogActivity, filtersWrapperModel.getFilters());
                return;
            // Kind 1: the adapter's items list is cleared and refilled in place, and one
            // notifyDataSetChanged follows, so the adapter keeps the same list instance. Without
            // an adapter the list is not shown and the case is logged at level 5, but the counts
            // below are still updated from the same list.
            case 1:
                List list = (List) obj;
                FilterAccessLogActivity filterAccessLogActivity2 = this.activity;
                this.presenter.getClass();
                if (filterAccessLogActivity2.adapterOptional.isPresent()) {
                    ConfigCheckInAdapter configCheckInAdapter = (ConfigCheckInAdapter) filterAccessLogActivity2.adapterOptional.get();
                    ArrayList items = configCheckInAdapter.items;
                    items.clear();
                    items.addAll(list);
                    configCheckInAdapter.notifyDataSetChanged();
                } else {
                    LogsImpl logsImpl = filterAccessLogActivity2.logs;
                    logsImpl.beginCall("showFilters");
                    logsImpl.addParameter("noAdapter");
                    logsImpl.setMessage("Not expected!");
                    logsImpl.logWithLevel(5);
                }
                FilterAccessLogPresenter.showFilterCounts(filterAccessLogActivity2, list);
                return;
            // Kind 2: the filters and the none-configured flag go to showFilters before the counts
            // are computed from the same filters.
            case 2:
                FiltersWrapperModel filtersWrapperModel2 = (FiltersWrapperModel) obj;
                FilterAccessLogActivity filterAccessLogActivity3 = this.activity;
                this.presenter.getClass();
                filterAccessLogActivity3.showFilters(filtersWrapperModel2.getFilters(), filtersWrapperModel2.isNoneConfigured());
                FilterAccessLogPresenter.showFilterCounts(filterAccessLogActivity3, filtersWrapperModel2.getFilters());
                return;
            // Any other kind: back handling in priority order. With no filter configured the
            // why-limit dialog shows; else, if presenter.flagged is set, the confirm dialog shows;
            // else the activity runs its normal back press. With none configured and flagged both
            // true, only the first dialog shows.
            default:
                FiltersWrapperModel filtersWrapperModel3 = (FiltersWrapperModel) obj;
                FilterAccessLogActivity filterAccessLogActivity4 = this.activity;
                FilterAccessLogPresenter filterAccessLogPresenter = this.presenter;
                filterAccessLogPresenter.getClass();
                if (filtersWrapperModel3.isNoneConfigured()) {
                    // Built only while backDialog is empty. It cannot be cancelled or closed by an
                    // outside touch, so the user must pick a button; both buttons use callback
                    // kind 1.
                    if (!filterAccessLogActivity4.backDialog.isPresent()) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(filterAccessLogActivity4);
                        builder.content(R.string.filter_access_log_why_limit_all_dialog_content);
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        builder.positiveColorRes(R.color.tangerine);
                        builder.negativeColorRes(R.color.dialog_button_color);
                        builder.positiveText(R.string.confirm);
                        builder.negativeText(R.string.cancel);
                        builder.onPositive(new FilterAccessLogCallbacks(filterAccessLogActivity4, 1));
                        builder.onNegative(new FilterAccessLogDialogCallback(filterAccessLogActivity4, 1));
                        filterAccessLogActivity4.backDialog = new Optional<>(builder.build());
                    }
                    ((MaterialDialog) filterAccessLogActivity4.backDialog.get()).show();
                    return;
                } else if (filterAccessLogPresenter.flagged) {
                    // Cached in clearDialog the same way, with callback kind 0 on both buttons;
                    // only the content text and the positive color differ from the first dialog.
                    if (!filterAccessLogActivity4.clearDialog.isPresent()) {
                        MaterialDialog.Builder builder2 = new MaterialDialog.Builder(filterAccessLogActivity4);
                        builder2.content(R.string.filter_access_log_confirm_dialog_content);
                        builder2.cancelable(false);
                        builder2.canceledOnTouchOutside(false);
                        builder2.positiveColorRes(R.color.dialog_button_color);
                        builder2.negativeColorRes(R.color.dialog_button_color);
                        builder2.positiveText(R.string.confirm);
                        builder2.negativeText(R.string.cancel);
                        builder2.onPositive(new FilterAccessLogCallbacks(filterAccessLogActivity4, 0));
                        builder2.onNegative(new FilterAccessLogDialogCallback(filterAccessLogActivity4, 0));
                        filterAccessLogActivity4.clearDialog = new Optional<>(builder2.build());
                    }
                    ((MaterialDialog) filterAccessLogActivity4.clearDialog.get()).show();
                    return;
                } else {
                    // Reached only when filters are configured and flagged is false, so back
                    // proceeds without a dialog.
                    filterAccessLogActivity4.callSuperOnBackPressed();
                    return;
                }
        }
    }
}
