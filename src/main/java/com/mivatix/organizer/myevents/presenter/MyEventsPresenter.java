/*
 * Drives the My Events screen: it picks a first download or a reload depending on whether a
 * non-empty cached list exists, fetches the current user's events off the main thread, splits them
 * into upcoming and past on the computation scheduler, and sends screen analytics. Each fetch is a
 * deferred Observable published once and shared by two filtered subscriber branches, all tied to
 * the view's lifecycle through AutoDispose. The single request starts only at connect(). onPause
 * cancels any pending remote request before handing off to the base presenter.
 */
package com.mivatix.organizer.myevents.presenter;

import android.util.Log;

import app.callbacks.CallbackDispatcher2;
import app.callbacks.DialogPositiveCallback;
import app.callbacks.FailureSelector;
import app.callbacks.MultiActionListener;
import app.callbacks.MultiCallback;
import app.callbacks.MultiEventListener;
import app.callbacks.MyEventsCallable;
import app.callbacks.MyEventsErrorConsumer;
import app.callbacks.MyEventsRefreshCallable;
import app.callbacks.MyEventsUpdateFailureConsumer;
import app.callbacks.PresenterCallbacks;
import app.callbacks.ResultMapper;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.intercom.data.IntercomLoginDaoImpl;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.presenter.BasePresenterUpdatable;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.core.view.BaseViewUpdatable;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.MyEventsRemoteDaoImpl;
import com.mivatix.organizer.myevents.domain.BasePermissionsUseCase;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.myevents.view.MyEventsView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyEventsPresenter extends BasePresenterUpdatable<List<BasicEventInfoModel>, MyEventsView> {

    public final MyEventsBoImpl eventsBo;
    public final BasePermissionsUseCase permissionsUseCase;
    public final IntercomLoginDaoImpl intercomLoginDao = new IntercomLoginDaoImpl();
    public boolean loadedFromCache;

    public MyEventsPresenter(UserBoImpl userBo, MyEventsBoImpl eventsBo, BasePermissionsUseCase permissionsUseCase) {
        super(userBo);
        this.eventsBo = eventsBo;
        this.permissionsUseCase = permissionsUseCase;
    }

    /**
     * The result depends only on whether the given user already has a selected event.
     */
    @Override
    public final boolean isForgotPasswordPresenter(UserModel currentUser) {
        return currentUser.hasSelectedEvent();
    }

    @Override
    public final void updateUi(UserModel currentUser, MyEventsView viewParam) {
        MyEventsView view = (MyEventsView) viewParam;
        AppUpdater appUpdater = new AppUpdater(((BaseActivity) view)).setUpdateFrom(UpdateFrom.GOOGLE_PLAY).setDisplay(Display.DIALOG).setTitleOnUpdateAvailable(R.string.new_version_avaliable);

        logger.beginCall("onResumeWith");
        // Only the token's length is logged, never its value; a null token throws a
        // NullPointerException here.
        logger.addNamedParameter("token.length", String.valueOf(currentUser.getToken().length()));
        logger.enableThreadInfo();
        logger.logWithLevel(Log.INFO);
        MyEventsErrorConsumer localErrorHandler = new MyEventsErrorConsumer(this, 4);
        // defer runs the callable once per subscription, and publish() turns that into one shared
        // run for both branches below; the work happens on an IO thread and results arrive on the
        // main thread.
        ConnectableObservable download = Observable.defer(new MyEventsCallable(this.eventsBo, currentUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .publish();

        // Taken before connect(), so the time passed to the second branch covers the whole
        // download.
        final long requestTime = System.currentTimeMillis();
        ((ObservableSubscribeProxy) download
                .filter(new DialogPositiveCallback(3))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))))
                .subscribe(new MultiActionListener(9, this, view), localErrorHandler);
        ((ObservableSubscribeProxy) download
                .filter(new DialogPositiveCallback(4))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view))))
                .subscribe(new PresenterCallbacks(this, view, requestTime, 1), localErrorHandler);
        // Must come after both subscribe calls: connect() starts the shared upstream, and a branch
        // attached later would miss what was already emitted.
        download.connect();

        // Both names must be non-null; String.concat throws a NullPointerException otherwise.
        String fullName = currentUser.getFirstName().concat(" ").concat(currentUser.getLastName());
        String email = currentUser.getEmail();
        ((MyEventsActivity) view).showUserData(fullName, email);
    }

    /**
     * Follows the same shared-download pattern as updateUi, but uses the refresh callable; each
     * branch filters and maps the same result before its subscriber, and both report errors to one
     * failure consumer that carries the update type.
     */
    @Override
    public final void updateContent(MyEventsView viewParam, final UserModel user, final ContentUpdateType updateType) {
        final MyEventsView view = (MyEventsView) viewParam;
        logger.beginCall("download");
        logger.addNamedParameter("callType", updateType.print());
        logger.addNamedParameter("user", user.getEmail());
        logger.enableThreadInfo();
        logger.logWithLevel(Log.DEBUG);
        final Consumer<Throwable> failureConsumer = new MyEventsUpdateFailureConsumer(this, view, updateType, 1);

        ConnectableObservable download = Observable.
                defer(new MyEventsRefreshCallable(this.eventsBo, user)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).publish();
        ((ObservableSubscribeProxy) download.
                filter(new MultiCallback(21)).
                map(new ResultMapper(12)).
                as(BasePresenter.autoDispose(view))).
                subscribe(new CallbackDispatcher2(this, view, updateType, user, 6), failureConsumer);
        ((ObservableSubscribeProxy) download.
                filter(new FailureSelector(2)).
                map(new FailureSelector(3)).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)))).
                subscribe(new MultiActionListener(8, view, updateType), failureConsumer);
        // Starts the single refresh request only after both branches are subscribed.
        download.connect();
    }

    /**
     * It returns true iff cached events are available and not empty.
     * In case no events are cached, a first-time load should be performed.
     */
    public final boolean hasCachedEvents() {
        // An empty cached list counts as no cache: for a cached list of 0 events this returns
        // false, so loadEvents takes the first-download path.
        return eventsBo.cachedEvents.isPresent() && ((List) eventsBo.cachedEvents.get()).size() > 0;
    }

    /**
     * Reuses the one screen Event, overwriting its duration and local-data values on each call
     * before tracking it; nothing is recorded when no screen event is present.
     */
    public final void trackLoadEvent(String seconds, boolean fromLocalData) {
        if (screenEvent.isPresent()) {
            ((Event) screenEvent.get()).putString("Tempo de duração em segundos", seconds);
            ((Event) screenEvent.get()).putBoolean("Dados local", fromLocalData);
            eventTracker.track((Event) screenEvent.get());
        }
    }

    /**
     * Example: with 12 cached events this calls reloadContent; with no cache, or an empty one, it
     * calls loadFirstDownload.
     */
    public final void loadEvents(MyEventsView view) {
        if (hasCachedEvents()) {
            reloadContent(view);
        } else {
            loadFirstDownload(view);
        }
    }

    public final void separateUpcomingAndPastEvents(final MyEventsView view, List<BasicEventInfoModel> allEvents) {
        // The split runs lazily inside defer, so divideUpcomingAndPastEvents is called on a
        // computation thread only once the subscription is made; results are delivered on the main
        // thread and disposed with the view's lifecycle.
        logger.beginCall("separateUpcomingAndPastPlusSort");
        logger.addNamedParameter("allEvents.count", String.valueOf(allEvents.size()));
        logger.logWithLevel(Log.INFO);

        //noinspection Convert2MethodRef
        Observable download = Observable
                .defer(() -> eventsBo.divideUpcomingAndPastEvents(allEvents))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) download
                .as(BasePresenter.autoDispose(view)))
                .subscribe(new MultiEventListener(view, 20), new MyEventsErrorConsumer(this, 1));
    }

    @Override
    public final void onPause(MyEventsView view) {
        // Cancelling before super.onPause stops a pending remote request as the screen leaves the
        // foreground; when no canceller is present, nothing is cancelled.
        MyEventsRemoteDaoImpl remoteDao = this.eventsBo.remoteDao;
        if (remoteDao.ioCanceller.isPresent()) {
            ((IoCanceller) remoteDao.ioCanceller.get()).cancel();
        }
        super.onPause((MyEventsView) view);
    }
}
