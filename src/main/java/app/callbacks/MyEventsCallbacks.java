/*
 * A single class that serves several MyEventsActivity callbacks. The mode integer picks the branch
 * in onActivityResult and accept, while onClick ignores it. Activity results are logged at level 3
 * under the method name activityResult. The dialog click tracks a logout event and then runs the
 * logout in the background before opening login. accept either starts a search for typed text or
 * logs a search error at level 5, reaching the presenter and logger through the activity's fields.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

public final class MyEventsCallbacks implements ActivityResultCallback, MaterialDialog.SingleButtonCallback, Consumer {

    public final MyEventsActivity activity;
    public final int mode;

    public MyEventsCallbacks(MyEventsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 0: {
                // String.valueOf writes "null" for a null result instead of throwing.
                Boolean granted = (Boolean) result;
                LogsImpl logs = activity.logger;
                logs.setMethod("activityResult");
                logs.setKey("notificationPermission");
                logs.setValue(String.valueOf(granted));
                logs.log(3);
                break;
            }
            default: {
                // Any mode other than 0 expects an ActivityResult and logs it through its
                // toString.
                ActivityResult activityResult = (ActivityResult) result;
                LogsImpl logs = activity.logger;
                logs.setMethod("activityResult");
                logs.setKey("requestSettings");
                logs.setValue(activityResult.toString());
                logs.log(3);
            }
        }
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        MyEventsPresenter presenter = (MyEventsPresenter) activity.presenter;
        // The event is tracked before the logout stream starts. The same PresenterLogoutCallback
        // type serves as both the emitting source and the error handler. AutoDispose ties the
        // subscription to the activity lifecycle, so no callback arrives after that scope ends.
        presenter.trackEvent(new Event("Confirmou logout"));
        // The stored session is cleared off the main thread; login opens once it is gone.
        ((ObservableSubscribeProxy) Observable.create(new PresenterLogoutCallback(presenter, activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))))
                .subscribe(cleared -> Navigation.openLogin(activity), new PresenterLogoutCallback(presenter, activity));
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 3: {
                // Mode 3 receives the query text as a CharSequence and logs it as the newText
                // parameter before searching.
                String query = ((CharSequence) o).toString();
                LogsImpl logs = activity.logger;
                logs.setMethod("onQueryTextChange");
                logs.addParam("newText", query);
                logs.breakLine();
                logs.setMessage("Calling presenter.search()");
                logs.log(3);
                MyEventsPresenter presenter = (MyEventsPresenter) activity.presenter;
                MyEventsBoImpl myEventsBo = presenter.eventsBo;
                TicketsCallable source = new TicketsCallable(24, myEventsBo, query);
                // ObservableDefer calls the TicketsCallable only when subscribed, so the search
                // runs on the computation scheduler. Results come back on the main thread, where
                // SearchResultConsumer handles them and MyEventsErrorConsumer handles errors.
                ObservableObserveOn observable = (ObservableObserveOn) new ObservableDefer(source).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(observable))
                        .subscribe(new SearchResultConsumer(presenter, query, activity, 26), new MyEventsErrorConsumer(presenter, 0));
                break;
            }
            default: {
                // Any mode other than 3 treats the value as a Throwable and logs it at level 5,
                // above the level 3 used for ordinary steps.
                Throwable e = (Throwable) o;
                LogsImpl logs = activity.logger;
                logs.setMethod("onQueryTextChange");
                logs.setThrowable(e);
                logs.breakLine();
                logs.log(5);
            }
        }
    }
}
