/*
 * Presenter for the check-in filter screen. It loads the filter list and applies select-all or
 * select-none requests, each by wrapping a callable in a deferred Observable that runs on the IO
 * scheduler and delivers on the main thread. Results go to consumer classes that are given this
 * presenter and the activity. updateUi must run before selectFilters, because it stores the user
 * that selectFilters passes on. Every subscription is tied to the activity's lifecycle before it
 * is subscribed.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.presenter;

import app.callbacks.CallbackDispatcher;
import app.callbacks.CheckInStatsFilterConsumer;
import app.callbacks.BoCallable;
import app.callbacks.ConfigCheckInCallable;
import app.callbacks.DispatchCallable;
import app.callbacks.FilterCallback;
import app.callbacks.FilterLimitCallback;
import app.callbacks.SelectFiltersConsumer;

import android.text.TextUtils;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterView;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.adapter.CheckInStatsFiltersAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class CheckInStatsFilterPresenter extends
        BasePresenter<CheckInStatsFilterView> implements CheckInStatsFiltersAdapter.Listener {

    public final CheckInStatsFilterBo filterBo;
    /**
     * Filter entries taken from the activity's intent extra. This may be null when the extra was
     * absent, and it is passed unchanged to DispatchCallable in updateUi.
     */
    public List filters;
    /**
     * Set by updateUi and reused by selectFilters, which has no other source for the user.
     */
    public UserModel user;
    /**
     * Not assigned anywhere in this class. The search-query branch of selectFilters hands it to
     * BoCallable.
     */
    public List selectedFilters;
    public int selectedCount;

    public CheckInStatsFilterPresenter(
            UserBoImpl userBo,
            CheckInStatsFilterBo filterBo,
            ArrayList filters
    ) {
        super(userBo);
        this.filterBo = filterBo;
        this.filters = filters;
    }

    /**
     * Shows progress before the deferred load starts; the load runs on Schedulers.io() and its result
     * is handled on the main thread by CheckInStatsFilterConsumer.
     */
    @Override public final void updateUi(UserModel user, CheckInStatsFilterView view) {
        this.user = user;
        // The view must be the concrete activity, because it is both the progress target and the
        // lifecycle owner for AutoDispose. Any other BaseView throws ClassCastException here.
        final CheckInStatsFilterActivity activity = (CheckInStatsFilterActivity) view;
        activity.showProgress();
        final DispatchCallable callable = new DispatchCallable(filterBo, filters, user, 2);
        final ObservableObserveOn on = (ObservableObserveOn) new ObservableDefer(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(on))
                .subscribe(new CheckInStatsFilterConsumer(this, activity, 4));
    }

    /**
     * With no search text, selection applies to all filters through ConfigCheckInCallable; with a
     * query, it applies to selectedFilters through BoCallable, and the query goes to both
     * the success and error callbacks.
     */
    public final void selectFilters(
            final boolean toSelect,
            final CharSequence query,
            final CheckInStatsFilterActivity activity
    ) {
        // A null query from the search view becomes empty text, which takes the branch without a
        // list.
        final String queryString = query != null ? query.toString() : "";

        if(TextUtils.isEmpty(queryString)) {
            // The no-query callable gets only the flag and the user, with no list of entries. Its
            // error path goes to FilterLimitCallback, which does not receive the activity.
            final ConfigCheckInCallable callable = new ConfigCheckInCallable(filterBo, toSelect, user);
            final ObservableObserveOn on = (ObservableObserveOn) new ObservableDefer<>(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) BasePresenter.bindToLifecycle(activity).apply(on))
                    .subscribe(
                            new SelectFiltersConsumer(this, toSelect, activity),
                            new FilterLimitCallback(0, this, toSelect));
        }

        else {
            // With a query, the list held in selectedFilters is sent together with the flag and
            // the user. Both the success and error callbacks receive the activity.
            final BoCallable callable =
                    new BoCallable(filterBo, selectedFilters, toSelect, user, 2);
            final ObservableObserveOn on = (ObservableObserveOn) new ObservableDefer<>(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) BasePresenter.bindToLifecycle(activity).apply(on))
                    .subscribe(new CallbackDispatcher(this, activity, queryString, 8),
                            new FilterCallback(this, activity, queryString, toSelect)
                    );

        }

    }

}
