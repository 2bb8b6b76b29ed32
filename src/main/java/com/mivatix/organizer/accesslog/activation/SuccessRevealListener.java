/*
 * When the success layout's reveal ends, makes the layout clickable and starts a 900 ms timer
 * whose tick goes to ActivateAccessLogTimerConsumer kind 1.
 */
package com.mivatix.organizer.accesslog.activation;

import android.animation.Animator;
import android.view.ViewGroup;

import com.mivatix.organizer.toolkit.ui.AnimatorListeners;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

class SuccessRevealListener extends AnimatorListeners.Incoming {
    public final ActivateAccessLogActivity activity;

    public SuccessRevealListener(ActivateAccessLogActivity activity, ViewGroup successLayout) {
        super(successLayout);
        this.activity = activity;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        // Setting the click listener only here means taps during the reveal do nothing. The timer
        // is tied to the activity's lifecycle, so if the activity ends first the consumer never
        // runs.
        activity.successLayout.setOnClickListener(new SuccessClickListener(this));
        ((ObservableSubscribeProxy) Observable.timer(900L, TimeUnit.MILLISECONDS).as(AutoDispose.autoDisposable
                (AndroidLifecycleScopeProvider.from(activity)))).subscribe(new
                ActivateAccessLogTimerConsumer(this, 1));
    }
}
