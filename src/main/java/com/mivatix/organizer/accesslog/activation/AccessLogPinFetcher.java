/*
 * Shows the activity's progress bar, then reads a remote-config value off the main thread and
 * delivers the result back on the main thread. AutoDispose ties the fetch to the activity's
 * lifecycle scope. Both outcomes go to PinResultConsumer instances. The success consumer gets the
 * activity and the entered pin. The error consumer gets the presenter, the activity and the code
 * 2.
 */
package com.mivatix.organizer.accesslog.activation;

import app.callbacks.RemoteConfigValueCallable;

import android.view.View;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenter, activity and pin are captured at construction, so a later user emission can start
 * the fetch for that pin without further arguments.
 */
public final class AccessLogPinFetcher implements Consumer<UserModel> {
    public final ActivateAccessLogPresenter presenter;
    public final ActivateAccessLogActivity activity;
    public final String pin;

    public AccessLogPinFetcher(ActivateAccessLogPresenter presenter, ActivateAccessLogActivity
            activity, String pin) {
        this.presenter = presenter;
        this.activity = activity;
        this.pin = pin;
    }

    /**
     * The emitted user is never read; its arrival only triggers the fetch.
     */
    @Override public final void accept(UserModel user) {
        ActivateAccessLogPresenter presenter = AccessLogPinFetcher.this.presenter;
        ActivateAccessLogActivity activity = AccessLogPinFetcher.this.activity;
        String pin = AccessLogPinFetcher.this.pin;
        // The bar becomes visible before subscribing, so it shows for the whole time the value is
        // loading.
        activity.progressBar.setVisibility(View.VISIBLE);
        FirebaseRemoteConfigHelper remoteConfigHelper = presenter.remoteConfigHelper;
        ((SingleSubscribeProxy) new SingleFromCallable<>(new RemoteConfigValueCallable(remoteConfigHelper, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))))
                .subscribe(new PinResultConsumer(activity, pin), new PinResultConsumer(presenter, activity,
                        2));
    }
}
