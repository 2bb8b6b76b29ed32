/*
 * Drives the camera access-log screen: updateUi starts a sync for the user, whose result goes to
 * RemoteResultConsumer, or to a CallbackDispatcher on error. Two handlers carry timed work.
 * delayHandler holds the runnable posted after each result. mainHandler is created in onStart on
 * the main looper and clears scanCode whenever it handles a message. onPause removes everything
 * queued on both handlers, so nothing fires while the screen is paused.
 */
package com.mivatix.organizer.accesslog.camera.presenter;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.CallbackDispatcher;

import com.mivatix.organizer.accesslog.data.AccessLogLocalDaoImpl;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBasePresenter;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseView;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowStateBoImpl;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

public final class CameraAccessLogPresenter extends AccessLogResultPopUpBasePresenter {

    /**
     * Null until onStart runs, hence the null check in onPause; replaced by a new handler on every
     * onStart.
     */
    public Handler mainHandler;
    public final BarcodeScanWindowStateBoImpl windowState;
    /**
     * Reset to empty by HandleMessageConsumer each time mainHandler handles a message.
     */
    public String scanCode = "";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * that thread must have a Looper.
     */
    public final Handler delayHandler = new Handler();

    public CameraAccessLogPresenter(UserBoImpl userBo, AccessLogLocalDaoImpl localDao, SyncParticipantsBoImpl syncBo, BarcodeScanWindowStateBoImpl windowState) {
        super(userBo, syncBo, localDao);
        this.windowState = windowState;
    }

    @Override
    public final void updateUi(UserModel user, AccessLogResultPopUpBaseView baseView) {
        subscribeAccessCheck(user, (AccessLogResultPopUpBaseView) baseView);
    }

    public final void subscribeAccessCheck(UserModel user, AccessLogResultPopUpBaseView baseView) {
        // accessLogBo is inherited from the base presenter; the returned observable already has
        // observeOn applied.
        ObservableObserveOn callable = accessLogBo.syncAsync(user);

        // The subscription is disposed together with the view's lifecycle.
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(baseView)).apply(callable))
                .subscribe(new RemoteResultConsumer(this, user, baseView), new CallbackDispatcher(this, user, baseView, 5));
    }

    @Override
    public final void onPause(AccessLogResultPopUpBaseView view) {
        super.onPause((AccessLogResultPopUpBaseView) view);
        // Passing null removes every pending callback and message, including the delayed runnable
        // RemoteResultConsumer posts, which stops the repeat cycle while paused.
        delayHandler.removeCallbacksAndMessages(null);
        if(mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStart(AccessLogResultPopUpBaseView view) {
        AccessLogResultPopUpBaseView accessLogResultPopUpBaseView = (AccessLogResultPopUpBaseView) view;
        super.onStart(accessLogResultPopUpBaseView);
        // A fresh handler per start, tied to the current view so its AutoDispose scope follows
        // that view's lifecycle.
        this.mainHandler = new CameraAccessLogHandler(this, Looper.getMainLooper(), accessLogResultPopUpBaseView);
    }
}
