/*
 * updateUi shows the stored list type, then counts the active filters on an io thread and handles
 * the result on the main thread. clearLists reads the user and hands it to one consumer for
 * success and another for failure. Both subscriptions are tied to the view through autoDispose.
 * The bug reporter is made per presenter, with its class as the tag.
 */
package com.mivatix.organizer.accesslog.config.presenter;

import app.callbacks.AccessLogConsumer;
import app.callbacks.AccessLogQueryCallable;
import app.callbacks.CheckInsDetailsSuccessConsumer;

import com.mivatix.organizer.accesslog.config.data.AccessLogConfigLocalDaoImpl;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

/**
 * Access-log configuration: list type (lecture or stand), whether the ticket filters hold anything
 * back, and clearing the stored lists.
 */
public class AccessLogConfigPresenter extends BasePresenter<AccessLogConfigView> {
    public final AccessLogConfigLocalDaoImpl localDao;
    public final BugReporter bugReporter;

    public AccessLogConfigPresenter(UserBoImpl userBo, AccessLogConfigLocalDaoImpl localDao) {
        super(userBo);
        this.localDao = localDao;
        this.bugReporter = CoreDependenciesProvider.createBugReporter(AccessLogConfigPresenter.class);
    }

    @Override
    public final void updateUi(UserModel user, AccessLogConfigView view) {
        AccessLogConfigActivity activity = (AccessLogConfigActivity) view;
        activity.showListType(user.getAccessLogListType());
        // The loading state is left on here; on failure the error handler below takes it off.
        activity.showLoading();
        // Unconfigured filters mean that some ticket types are not accepted in the lists.
        Observable count = new ObservableFromCallable<>(new AccessLogQueryCallable(user, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(count))
                .subscribe(new CheckInsDetailsSuccessConsumer(0, this, activity), throwable -> {
                    // On failure the content comes back without the filters text being set. The
                    // error goes to the bug reporter under the name of the call that failed.
                    activity.hideLoading();
                    bugReporter.report("configDao.countOfActiveFilters", (Throwable) throwable);
                });
    }

    public final void clearLists(AccessLogConfigView view) {
        // No scheduler is set here, so both consumers run on whatever thread observeUser emits on.
        Observable user = ((UserBoImpl) userBo).observeUser();
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(user))
                .subscribe(new AccessLogConsumer(this, view, 0), new AccessLogConsumer(this, view, 1));
    }
}
