/*
 * Turns any message delivered on the main looper into a lifecycle-bound RxJava emission whose
 * consumer clears the presenter's scan code; the message's content is ignored. The presenter
 * creates one in onStart and removes its queued messages in onPause.
 */
package com.mivatix.organizer.accesslog.camera.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

class CameraAccessLogHandler extends Handler {

    public final CameraAccessLogPresenter presenter;
    public final AccessLogResultPopUpBaseView view;

    public CameraAccessLogHandler(CameraAccessLogPresenter presenter, Looper looper, AccessLogResultPopUpBaseView view) {
        super(looper);
        this.presenter = presenter;
        this.view = view;
    }

    // Clears the stored scan code on the main thread, bound to the view's lifecycle.
    @Override
    public final void handleMessage(Message inputMessage) {
        // Observable.just(0) emits one dummy value; observeOn delivers it on the main thread, and
        // AutoDispose drops it if the view's lifecycle ends first.
        Observable<Integer> observable = Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread());
        AutoDispose.<Integer>autoDisposable(AndroidLifecycleScopeProvider.from(view))
                .apply(observable)
                .subscribe(new HandleMessageConsumer(this));
    }
}
