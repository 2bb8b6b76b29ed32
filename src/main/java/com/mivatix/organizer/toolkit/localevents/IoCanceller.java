/*
 * Holds a connectable observable over a background callable, which runs on the computation
 * scheduler and delivers on the main thread, and starts it when cancel is called. While
 * cancelProcedure is empty, which is its initial value, cancel only logs that the call was
 * ignored.
 */
package com.mivatix.organizer.toolkit.localevents;

import app.callbacks.BackgroundCheckCallable;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.schedulers.Schedulers;

public class IoCanceller {

    public final ObservablePublish publisher;
    public Optional cancelProcedure;

    public IoCanceller() {
        this.cancelProcedure = Optional.EMPTY;

        BackgroundCheckCallable ioObservable = new BackgroundCheckCallable(4);
        // Publishing keeps the callable from running until connect is called.
        this.publisher = (ObservablePublish) ObservablePublish.create(new ObservableFromCallable<>(ioObservable)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    public final void cancel() {
        if (!cancelProcedure.isPresent()) {
            LogsImpl logs = Logger.forClass(IoCanceller.class, "performCancel");
            logs.setResult("Ignored");
            logs.setExtraInfo("Cancel operation not defined! Please use the defineCancel() method to provide" +
                    " this I/O canceller with an actual cancellation procedure");
            logs.logWithLevel(5);
        } else {
            ObservablePublish observable = this.publisher;
            // Subscribes without handlers, connects to start the callable, then disposes the
            // observer at once, so this subscriber drops the delivered value; each call repeats
            // these steps.
            LambdaObserver observer = (LambdaObserver) observable.subscribe();
            observable.connect();
            DisposableHelper.dispose(observer);
        }
    }
}
