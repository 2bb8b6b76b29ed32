/*
 * Reacts to filter screen events for three presenters, with kind choosing the branch. Kind 0 shows
 * a generic error and logs a failed update-all request. Kind 1 and higher mark the presenter as
 * changed, refresh one adapter row, then reload the filter list with a subscription tied to the
 * view's lifecycle. The long constructor serves the row-refresh branches and stores the view
 * holder in data. The query constructor fixes kind 0 and stores the query string there instead.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogView;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInAdapter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInView;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

public final class FilterCallback implements Consumer {
    public final int kind;
    public final BasePresenter presenter;
    public final BaseView view;
    /**
     * Given to updateItem in the row branches, and logged as a string in kind 0, where true
     * becomes "true".
     */
    public final boolean configure;
    /**
     * Holds a ConfigCheckInViewHolder or a query String, depending on the constructor; each branch
     * casts it to the type it expects.
     */
    public final Object data;

    public FilterCallback(BasePresenter basePresenter, BaseView baseView, boolean z, long j,
            ConfigCheckInAdapter.ConfigCheckInViewHolder holder, int i) {
        this.kind = i;
        this.presenter = basePresenter;
        this.view = baseView;
        this.configure = z;
        this.data = holder;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch(this.kind) {
            case 0: {
                Throwable e = (Throwable) obj;
                BasePresenter presenter = (CheckInStatsFilterPresenter) this.presenter;
                ((CheckInStatsFilterActivity) this.view).showGenericError();
                LogsImpl logs = presenter.logs;
                logs.setMethod("onUpdateAllClick");
                logs.addParam("query", (String) this.data);
                logs.addParam("configure", "" + this.configure);
                logs.setThrowable(e);
                logs.log(5);
                return;
            }
            case 1: {
                ConfigCheckInPresenter presenter = (ConfigCheckInPresenter) this.presenter;
                // hasChanges is set before the adapter refresh and the reload, so it is true even
                // when no adapter is present yet.
                presenter.hasChanges = true;
                ConfigCheckInView view = (ConfigCheckInView) this.view;
                ConfigCheckInActivity activity = (ConfigCheckInActivity) view;
                // When the adapter is absent, only the reload runs.
                if (activity.adapter.isPresent()) {
                    ((ConfigCheckInAdapter) activity.adapter.get()).updateItem(this.configure, (ConfigCheckInAdapter.ConfigCheckInViewHolder) this.data);
                }
                UserModel model = (UserModel) presenter.currentUser.get();
                ObservableObserveOn observable = presenter.configCheckInBo.observeFilters(model);
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(observable))
                        .subscribe(new ConfigCheckInCallback(presenter, activity, 4), new ConfigCheckInErrorConsumer(presenter, 8));
                return;
            }
            default: {
                Boolean enabled = (Boolean) obj;
                FilterAccessLogPresenter presenter = (FilterAccessLogPresenter) this.presenter;
                presenter.hasChanges = true;
                FilterAccessLogView view = (FilterAccessLogView) this.view;
                FilterAccessLogActivity activity = (FilterAccessLogActivity) view;
                if (activity.adapterOptional.isPresent()) {
                    ((ConfigCheckInAdapter) activity.adapterOptional.get()).updateItem(this.configure, (ConfigCheckInAdapter.ConfigCheckInViewHolder) this.data);
                }
                // Same pattern for the access log filters: fetch with the user business object,
                // bind to the view's lifecycle, send results to FilterAccessLogConsumer2 kind 1
                // and errors to FilterAccessLogErrorHandler kind 6.
                Observable observable = presenter.bo.fetchFilters(presenter.userBo);
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(observable))
                        .subscribe(new FilterAccessLogConsumer2(presenter, view, 1), new FilterAccessLogErrorHandler(presenter, 6));
                return;
            }
        }
    }

    public FilterCallback(CheckInStatsFilterPresenter checkInStatsFilterPresenter, CheckInStatsFilterActivity activity, String query, boolean z) {
        this.kind = 0;
        this.presenter = checkInStatsFilterPresenter;
        this.view = activity;
        this.data = query;
        this.configure = z;
    }
}
