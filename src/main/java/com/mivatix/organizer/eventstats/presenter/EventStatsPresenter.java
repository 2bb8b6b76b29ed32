/*
 * Loads, refreshes, saves and tracks event statistics for an organizer screen, pushing results
 * into the view through callback objects. Network refreshes and filter lookups are wrapped in a
 * ConnectableObservable, so one upstream source feeds several filtered branches: all branches are
 * subscribed first, and connect() then starts the source. A main-thread Handler posts a delayed
 * background update 30 seconds out, and onPause removes pending posts and resets the
 * dismissAutomatically flag that decides whether the download dialog keeps polling. Subscriptions
 * are bound to the view or activity lifecycle through AutoDispose. Analytics events get a label
 * saying whether access came before, during or after the cached event window.
 */
package com.mivatix.organizer.eventstats.presenter;

import app.callbacks.CallbackDispatcher2;
import app.callbacks.CheckInsDetailsSuccessConsumer;
import app.callbacks.DispatchCallable;
import app.callbacks.EventStatsCallback;
import app.callbacks.EventStatsCallback2;
import app.callbacks.EventStatsConsumer;
import app.callbacks.EventStatsConsumer2;
import app.callbacks.EventStatsConsumer3;
import app.callbacks.EventStatsErrorConsumer;
import app.callbacks.EventStatsRunnable;
import app.callbacks.EventStatsTask;
import app.callbacks.EventStatsUpdateFailureConsumer;
import app.callbacks.MultiCallback;
import app.callbacks.MultiPurposeCallback;
import app.callbacks.ResultMapper;
import app.callbacks.StaticHelpers;
import app.callbacks.TaskChainConsumer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.UnexpectedCacheContentException;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.presenter.BasePresenterUpdatable;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.core.view.BaseViewUpdatable;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel;
import com.mivatix.organizer.eventstats.details.checkins.presenter.CheckInsDetailsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Relies on the updatable base presenter for isViewNoLongerAcceptingCalls, observeUserContent,
 * loadUserIntoView, screenEvent and the base trackEvent used below.
 */
public class EventStatsPresenter extends BasePresenterUpdatable<EventStatsModel, EventStatsView> {

    /**
     * Business object whose cachedStats, downloadInProgress and performedSyncDuringBoLifetime
     * fields drive several branches here, and which supplies every stats, filter and sync stream.
     */
    public final EventStatsBoImpl eventStatsBo;

    /**
     * Bound to the looper of the thread that builds the presenter; onPause clears it with a null
     * token, which drops every pending runnable and message.
     */
    public final Handler handler = new Handler();

    /**
     * This class only ever sets it to false, in onPause; while it is false and a download is in
     * progress, resolveFetchingInProgressDialog keeps waiting instead of closing the dialog.
     */
    public boolean dismissAutomatically;

    /**
     * The same instance handed to the superclass, kept here for the stored check-in instance id
     * and the preference DAO.
     */
    public final UserBoImpl userBo2;

    public final LogsImpl logs;

    /**
     * Gives formatDateAndTime pt-BR formatting rules regardless of the device locale.
     */
    public static final Locale brazilLocale = new Locale("pt", "BR");

    public EventStatsPresenter(UserBoImpl userBo, EventStatsBoImpl eventStatsBo) {

        super(userBo);
        this.eventStatsBo = eventStatsBo;
        this.logs = CoreDependenciesProvider.createLogs(EventStatsPresenter.class);
        this.userBo2 = userBo;
    }

    /**
     * Returns at once when the view has stopped accepting calls; otherwise hands the user-content
     * observation to three EventStatsConsumer3 handlers bound to this presenter and view, each
     * picked by its integer tag.
     */
    public final void updateInBackground(@NonNull EventStatsView view) {
        if (isViewNoLongerAcceptingCalls()) {
            return;
        }

        logs.beginCall("updateInBackgroundAndReschedule");
        logs.addParameter("view");
        logs.logWithLevel(4);

        observeUserContent(view, new EventStatsConsumer3(this, view, 3), new EventStatsConsumer3(this, view, 4), new EventStatsConsumer3(this, view, 5));
    }

    /**
     * Refreshes stats for a known user without the update-type bookkeeping of updateContent; both
     * result branches report errors to the same onFailure consumer.
     */
    public final void updateInBackgroundForUser(@NonNull EventStatsView view, @NonNull UserModel userModel) {
        if (isViewNoLongerAcceptingCalls()) {
            return;
        }

        logs.beginCall("updateInBackgroundAndReschedule");
        logs.addParameter("view");
        logs.addParameter("user");
        logs.logWithLevel(4);

        EventStatsConsumer3 onFailure = new EventStatsConsumer3(this, view, 1);
        // Snapshot taken before the request starts, so the success handler gets the stats as they
        // were before this download; null when nothing is cached yet.
        EventStatsModel previousData = this.eventStatsBo.cachedStats.isPresent() ? (EventStatsModel) this.eventStatsBo.cachedStats.get() : null;
        // Both branches share one upstream request, started once they are subscribed
        ConnectableObservable publish = ObservablePublish.create(this.eventStatsBo.observeStatsRefresh(userModel));
        // First branch: emissions that pass this filter are mapped and delivered to
        // CallbackDispatcher2 together with the snapshot and user.
        MultiCallback multiCallback = new MultiCallback(21);
        ObservableFilter summaryData = new ObservableFilter(publish, multiCallback);
        MultiPurposeCallback multiPurposeCallback = new MultiPurposeCallback(26);
        Observable listOfOperationResult = new ObservableMap(summaryData, multiPurposeCallback);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(listOfOperationResult))
                .subscribe(new CallbackDispatcher2(this, previousData, view, userModel, 2), onFailure);
        // Second branch over the same shared stream, filtered and mapped by ResultMapper
        // instances, ending in an EventStatsConsumer3.
        ResultMapper operationResultMapper = new ResultMapper(2);
        Observable summary = new ObservableFilter(publish, operationResultMapper);
        ResultMapper checkins = new ResultMapper(3);
        Observable checkinsResult = new ObservableMap(summary, checkins);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(checkinsResult))
                .subscribe(new EventStatsConsumer3(this, view, 2), onFailure);
        // Connecting only after both branches are attached means neither branch can miss an
        // emission from the single request.
        publish.connect();
    }

    /**
     * Stops pending delayed updates so none fires while the screen is paused, and turns automatic
     * dismissal off again.
     */
    @Override
    public final void onPause(EventStatsView view) {
        super.onPause(view);

        dismissAutomatically = false;

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts one EventStatsRunnable 30000 ms later; each call adds another post, and onPause
     * cancels all of them.
     */
    public final void scheduleBackgroundUpdate(@NonNull EventStatsView view) {
        if (isViewNoLongerAcceptingCalls()) {
            return;
        }

        this.handler.postDelayed(new EventStatsRunnable(this, view, 0), 30000L);
    }

    /**
     * Either keeps the download dialog up and checks again after a pause, or closes the dialog and
     * reloads the user into the activity.
     */
    public final void resolveFetchingInProgressDialog(@NonNull EventsStatsActivity activity) {

        // Example: dismissAutomatically false and downloadInProgress true keeps the modal; if
        // either flag changes, the else branch closes it.
        boolean keepLoadingModal = !this.dismissAutomatically && this.eventStatsBo.downloadInProgress;
        if (keepLoadingModal) {
            LogsImpl logs = Logger.forClass(this.getClass(), "resolveFetchingInProgressDialog");
            logs.addNamedParameter("isDialogShowing", String.valueOf(activity.cancelDownloadDialog.isPresent() && ((MaterialDialog) activity.cancelDownloadDialog.get()).isShowing()));
            logs.addNamedParameter("dismissAutomatically", String.valueOf(this.dismissAutomatically));
            logs.setResult("Back to sleep");
            logs.logWithLevel(2);
            // A single emission after two seconds, delivered on the main thread so the callback
            // may touch the dialog and activity.
            Observable observable = Observable.timer(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(observable))
                    .subscribe(new EventStatsCallback(this, activity, 1));
        } else {
            LogsImpl logs = Logger.forClass(this.getClass(), "resolveFetchingInProgressDialog");
            logs.addNamedParameter("dismissAutomatically", String.valueOf(this.dismissAutomatically));
            logs.setResult("Closing the dialog and the activity");
            logs.logWithLevel(3);

            // Dismisses only an existing dialog and resets the field to empty, so a later call
            // does not dismiss the same dialog again.
            if (activity.cancelDownloadDialog.isPresent()) {
                ((MaterialDialog) activity.cancelDownloadDialog.get()).dismiss();
                activity.cancelDownloadDialog = Optional.EMPTY;
            }

            this.loadUserIntoView(activity);
        }
    }

    /**
     * Picks one of three routes to the barcode scan depending on whether stats are cached and
     * whether participants were already synced.
     */
    public final void launchBarcodeScan(@NonNull EventsStatsActivity activity) {
        boolean hasStats = this.eventStatsBo.cachedStats.isPresent();
        Navigation navigation = activity.navigation;
        // No cached stats is logged at level 5 with an UnexpectedCacheContentException, but
        // navigation still goes ahead.
        if (!hasStats) {
            this.logs.beginCall("prepareBarcodeScanScreenLaunch");
            this.logs.addParameter("noStatsYet");
            this.logs.setThrowable(new UnexpectedCacheContentException("Was expecting a cached event stats object"));
            this.logs.setResult("Going to the barcode scan via the loading participants screen");
            this.logs.logWithLevel(5);
            navigation.openBarcodeScan(activity, activity.accessType, activity.instanceName);
        } else if (this.eventStatsBo.performedSyncDuringBoLifetime) {
            StaticHelpers.logFull(this.logs, "prepareBarcodeScanScreenLaunch", "performedSyncDuringBoLifetime", "Navigating on to barcode scan directly", 3);
            navigation.openBarcodeScan(activity, activity.accessType, activity.instanceName);
        } else {
            this.logs.beginCall("prepareBarcodeScanScreenLaunch");
            this.logs.logWithLevel(3);
            // get() is valid here because hasStats was true; the sync result goes to
            // EventStatsCallback tag 8 and its error to tag 10.
            Observable observable = this.eventStatsBo.syncParticipants((EventStatsModel) this.eventStatsBo.cachedStats.get());
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(observable))
                    .subscribe(new EventStatsCallback(this, activity, 8), new EventStatsCallback(this, activity, 10));
        }

    }

    /**
     * Shows the instance chooser only when the event supports multiple check-ins, no instance id
     * is stored and the list has at least one entry; then, if an id is stored, copies that
     * instance's name into the activity.
     */
    public final void checkMultipleCheckIns(@NonNull EventStatsModel eventStatsModel, @NonNull EventStatsView view) {
        logs.beginCall("checkIfCanShowDialogMultipleCheckIn");
        logs.logWithLevel(4);

        if(eventStatsModel.isSupportsMultiCheckin() && !this.hasSelectedCheckInInstance()) {
            // An empty instance list leaves nothing to choose, so no dialog is built or shown.
            if (eventStatsModel.getMultipleCheckInInstances().size() > 0) {
                // Item labels are taken in list order, so the index the dialog reports lines up
                // with the instances list passed to the choice handler.
                ArrayList namesOfList = new ArrayList();
                for(int i = 0; i < eventStatsModel.getMultipleCheckInInstances().size(); ++i) {
                    namesOfList.add(((MultipleCheckInInstanceModel) eventStatsModel.getMultipleCheckInInstances().get(i)).getName());
                }
                this.logs.beginCall("showDialogMultipleCheckIn");
                this.logs.logWithLevel(4);
                List instances = eventStatsModel.getMultipleCheckInInstances();
                EventsStatsActivity activity = (EventsStatsActivity) view;
                Dialog dialog = activity.multipleCheckInDialog;
                // The dialog is built once and kept on the activity; later calls only show it
                // again when it is hidden.
                if (dialog == null) {
                    // Dialog listing the check-in instances to choose from
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.title(R.string.check_in_multiplo);
                    builder.content(R.string.desc_dialog_check_in_multiplo);
                    builder.positiveText(android.R.string.ok);
                    builder.positiveColorRes(R.color.default_color_primary);
                    builder.negativeColorRes(R.color.default_color_primary);
                    builder.negativeText(android.R.string.cancel);
                    builder.items(namesOfList);
                    // With auto-dismiss, cancel and outside-touch dismissal all off, the buttons
                    // do not close the dialog on their own and back or outside taps cannot close
                    // it; closing is left to the button handlers.
                    builder.autoDismiss(false);
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.choiceWidgetColor(ContextCompat.getColorStateList(activity.getBaseContext(), R.color.selector_dialog_instance));
                    CheckInsDetailsSuccessConsumer onInstanceChosen = new CheckInsDetailsSuccessConsumer(28, activity, instances);
                    // An initial index of -1 means no item starts selected.
                    builder.itemsCallbackSingleChoice(-1, onInstanceChosen);
                    builder.onNegative(new EventStatsCallback2(activity, 2));
                    builder.onPositive(new EventStatsCallback2(activity, 3));
                    activity.multipleCheckInDialog = builder.build();
                    activity.multipleCheckInDialog.show();
                } else if (!dialog.isShowing()) {
                    activity.multipleCheckInDialog.show();
                }
            }
        }

        // Checked again after the chooser step, because a stored id may already exist from an
        // earlier choice. The list is matched by the id returned from getStoredCheckinInstanceId.
        if(this.hasSelectedCheckInInstance()) {
            // get() is valid because the stored id was just checked; unboxing gives a primitive
            // long so the comparison below is numeric.
            long idOfCurrentInstance = (Long) this.userBo2.getStoredCheckinInstanceId().get();

            // The loop does not stop at a match, so if several instances share the id the last
            // one's name wins; with no match instanceName stays as it was.
            for (MultipleCheckInInstanceModel instance : (List<MultipleCheckInInstanceModel>) eventStatsModel.getMultipleCheckInInstances()) {
                if(instance.getId() == idOfCurrentInstance) {
                    this.logs.beginCall("setNameOfCheckInInstance");
                    this.logs.logWithLevel(4);
                    EventsStatsActivity activity = (EventsStatsActivity) view;
                    activity.instanceName = new Optional<>(instance.getName());
                }
            }
        }
    }

    /**
     * Runs EventStatsTask lazily at subscription time on the io scheduler, then delivers the
     * result to EventStatsConsumer2 tag 1 or errors to EventStatsErrorConsumer tag 2 on the main
     * thread.
     */
    public final void saveEventStats(EventStatsModel eventStatsModel, EventStatsView view) {

        EventStatsTask callable = new EventStatsTask(this.eventStatsBo, eventStatsModel, 1);
        Observable observable = new ObservableDefer<>(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy)BasePresenter.autoDispose(view).apply(observable))
                .subscribe(new EventStatsConsumer2(view, 1), new EventStatsErrorConsumer(this, 2));

    }

    /**
     * Logs the answer on every call before returning it; true exactly when the user business
     * object holds a stored instance id.
     */
    public final boolean hasSelectedCheckInInstance() {
        if(userBo2.getStoredCheckinInstanceId().isPresent()) {
            StaticHelpers.logTagMessage(logs, "hasSelectedCheckInInstance", String.valueOf(true), 4);
            return true;
        } else {
            StaticHelpers.logTagMessage(logs, "hasSelectedCheckInInstance", String.valueOf(false), 4);
            return false;
        }
    }

    /**
     * Entry point once the user token is usable: prepares an update checker, feeds the shared
     * filter stream to two branches, then subscribes to locally stored stats.
     */
    @Override
    public final void updateUi(UserModel user, EventStatsView baseView) {
        final EventStatsView activity = (EventStatsView) baseView;

        this.logs.beginCall("onUserTokenGoodForUse");
        // Only the token length is logged, not the token itself.
        this.logs.addNamedParameter("token.length", String.valueOf(user.getToken().length()));
        this.logs.enableThreadInfo();
        this.logs.logWithLevel(4);

        BaseActivity baseActivity = (BaseActivity) activity;
        AppUpdater appUpdater = new AppUpdater(baseActivity);
        Display display = Display.DIALOG;
        UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
        appUpdater.setUpdateFrom(updateFrom).setDisplay(display).setTitleOnUpdateAvailable(R.string.new_version_avaliable);

        EventStatsErrorConsumer errConsumer = new EventStatsErrorConsumer(this, 0);
        // Two filtered branches share one filter request, each delivered to an EventStatsConsumer
        // with its own tag and a common error consumer.
        ConnectableObservable filters = ObservablePublish.create(this.eventStatsBo.observeFilters(user));
        MultiPurposeCallback multiPurposeCallback = new MultiPurposeCallback(23);
        Observable holdingMinDate = new ObservableFilter(filters, multiPurposeCallback);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(holdingMinDate))
                .subscribe(new EventStatsConsumer(this, activity, user, 0), errConsumer);
        MultiCallback multiCallback = new MultiCallback(19);
        Observable holdingMaxDate = new ObservableFilter(filters, multiCallback);
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(holdingMaxDate))
                .subscribe(new EventStatsConsumer(this, activity, user, 1), errConsumer);
        // Started only after both branches are subscribed, so each branch receives the filter
        // emissions.
        filters.connect();

        // Local stats are a separate, unshared stream with their own error consumer tag.
        Observable localEventData = this.eventStatsBo.observeLocalStats(user);

        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(localEventData))
                .subscribe(new EventStatsConsumer2(activity, 0), new EventStatsErrorConsumer(this, 1));
    }

    /**
     * Downloads fresh stats for the given update type; the same shared request feeds a raw
     * subscriber, a summary branch and a check-ins branch.
     */
    @MainThread
    @Override
    public final void updateContent(@NonNull EventStatsView baseViewUpdatable, @NonNull UserModel userModel, @NonNull ContentUpdateType contentUpdateType) {
        EventStatsView activity = (EventStatsView) baseViewUpdatable;

        this.logs.beginCall("download");
        this.logs.addNamedParameter("callType", contentUpdateType.print());
        this.logs.addNamedParameter("user", userModel.getEmail());
        this.logs.enableThreadInfo();
        this.logs.logWithLevel(3);

        EventStatsConsumer3 onSummaryDownloadSuccessful =
                new EventStatsConsumer3(this, activity, 0);
        EventStatsUpdateFailureConsumer onSummaryDeferedDownloadFailure =
                new EventStatsUpdateFailureConsumer(this, activity, contentUpdateType, 0);
        // Snapshot of the cache before the download, or null when empty, passed to
        // TaskChainConsumer for comparison.
        EventStatsModel previousData = this.eventStatsBo.cachedStats.isPresent() ? (EventStatsModel) this.eventStatsBo.cachedStats.get() : null;

        ConnectableObservable holdsTheUpdateRequest =
                ObservablePublish.create(this.eventStatsBo
                    .observeStatsRefresh(userModel));

        ((ObservableSubscribeProxy)BasePresenter.autoDispose(activity).apply(holdsTheUpdateRequest))
                .subscribe(onSummaryDownloadSuccessful, onSummaryDownloadSuccessful);

        MultiCallback multiCallback = new MultiCallback(21);
        Observable summaryData = new ObservableFilter(holdsTheUpdateRequest, multiCallback);
        MultiPurposeCallback multiPurposeCallback = new MultiPurposeCallback(24);
        Observable listOfOperationResult = new ObservableMap(summaryData, multiPurposeCallback);

        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(listOfOperationResult))
                .subscribe(new TaskChainConsumer(this, previousData, activity, userModel, contentUpdateType, 3), onSummaryDeferedDownloadFailure);

        ResultMapper operationResultMapper = new ResultMapper(2);
        Observable summary =
                new ObservableFilter(holdsTheUpdateRequest, operationResultMapper);
        ResultMapper checkins =
                new ResultMapper(3);
        Observable checkinsResult =
                new ObservableMap(summary, checkins);

        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(checkinsResult))
                .subscribe(new CheckInsDetailsSuccessConsumer(27, activity, contentUpdateType), onSummaryDeferedDownloadFailure);

        // Connects after all three subscribers are attached, so none misses the one upstream
        // request.
        holdsTheUpdateRequest.connect();
    }

    /**
     * Saves a copy of the new stats stamped with the current last-update time, reports the outcome
     * to the view, and tracks an analytics event when sales or check-in counts changed.
     */
    public final void onEventStatsDownloaded(@NonNull EventStatsModel newEventStats, Optional<EventStatsModel> previousEventStats,
                                @NonNull EventStatsView activity, @NonNull UserModel user, @NonNull ContentUpdateType updateType) {

        this.logs.beginCall("onDownloadSuccessful");
        this.logs.addNamedParameter("callType", updateType.print());
        this.logs.addNamedParameter("user", user.getEmail());
        this.logs.addNamedParameter("event", newEventStats.toString());
        this.logs.enableThreadInfo();
        this.logs.logWithLevel(4);

        // The stamped copy is what gets saved, while EventStatsUpdateConsumer receives the
        // unstamped newEventStats.
        EventStatsModel copy = EventStatsModel.copyWithCurrentLastUpdate(newEventStats);
        LogsImpl boLogs = CoreDependenciesProvider.createLogs(EventStatsBoImpl.class);
        boLogs.beginCall("saveEventStatsObservable");
        boLogs.addNamedParameter("event.id", String.valueOf(copy.getId()));
        boLogs.enableThreadInfo();
        boLogs.logWithLevel(3);
        // Deferred so the save runs on the io scheduler only when subscribed, with results
        // observed on the main thread.
        DispatchCallable saveAndTransformToEvent = new DispatchCallable(this.eventStatsBo, copy, user, 9);
        Observable subscribeAndObserveOn = new ObservableDefer(saveAndTransformToEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy)BasePresenter.autoDispose(activity).apply(subscribeAndObserveOn))
                .subscribe(new EventStatsUpdateConsumer(this, activity, updateType, newEventStats, user), new EventStatsUpdateFailureConsumer(this, activity, updateType, 1));
        // Example: previous 100 sales and 40 check-ins against new 100 and 41 tracks the event;
        // equal counts or no previous stats track nothing.
        if(previousEventStats.isPresent() && (copy.getTotalSalesQuantity() != ((EventStatsModel) previousEventStats.get()).getTotalSalesQuantity() ||
                copy.getCheckins() != ((EventStatsModel) previousEventStats.get()).getCheckins())) {
            Event checkInsDetails = new Event("Painel checkin");
            checkInsDetails.putString("Percentagem checkins realizados", CheckInsDetailsPresenter.formatPercentage(copy.getTotalSalesQuantity(), copy.getCheckins()));
            checkInsDetails.putInt(copy.getTotalSalesQuantity(), "Número de participantes");
            this.trackEvent(checkInsDetails);
        }
    }

    /**
     * Returns a two-element array: date as two-digit day/month/year at index 0 and 24-hour time at
     * index 1, both in the device time zone; timestamp is in milliseconds.
     */
    public static String[] formatDateAndTime(long timestamp) {
        // Formatters are built per call because SimpleDateFormat instances are not safe to share
        // across threads.
        DateFormat dfDate = new SimpleDateFormat("dd/MM/yy", brazilLocale);
        DateFormat dfTime = new SimpleDateFormat("HH:mm", brazilLocale);
        Date d = new Date(timestamp);
        String[] dateAndTime = new String[2];
        dateAndTime[0] = dfDate.format(d);
        dateAndTime[1] = dfTime.format(d);
        return dateAndTime;
    }

    /**
     * Does nothing without a screen event; otherwise adds duration and local-data flags and routes
     * through trackEvent, which adds the access-time label.
     */
    public final void trackSessionEvent(String timeInSeconds, boolean dataLocal) {
        if(this.screenEvent.isPresent()) {
            ((Event) this.screenEvent.get()).putString("Tempo de duração em segundos", timeInSeconds);
            ((Event) this.screenEvent.get()).putBoolean("Dados local", dataLocal);
            this.trackEvent((Event) screenEvent.get());
        }
    }

    /**
     * Adds an access-time label from the cached event window before passing the event to the base
     * tracker.
     */
    @Override
    public final void trackEvent(Event event) {
        String accessTime;
        Optional<EventStatsModel> stats = this.eventStatsBo.cachedStats;
        if(stats.isPresent()) {
            EventStatsModel statsMdl = (EventStatsModel) stats.get();
            // Start and end are stored in seconds and scaled to milliseconds to compare with
            // currentTimeMillis.
            long startingTime = statsMdl.getStartTime() * 1000L;
            long endingTime = statsMdl.getEndTime() * 1000L;

            // Example: start 2000 s and end 1000 s give 2,000,000 ms after 1,000,000 ms, an
            // inverted window, so the label is an empty string.
            if(endingTime < startingTime) {
                accessTime = "";
            } else {
                long currentTime = System.currentTimeMillis();

                // Both bounds are inclusive: with a window of 1,000,000 to 2,000,000 ms, a current
                // time of exactly 2,000,000 counts as during the event.
                if (currentTime >= startingTime && currentTime <= endingTime) {
                    accessTime = "Durante o evento";
                } else if (currentTime < startingTime){
                    accessTime = "Antes do evento";
                } else {
                    accessTime = "Depois do evento";
                }
            }

            event.putString("Quando ocorreu o acesso", accessTime);
        } else {
            // Without cached stats the key is still sent, marked undefined.
            event.putUndefined("Quando ocorreu o acesso");
        }

        super.trackEvent(event);
    }

    /**
     * Runs the base handling first, then, if the view still accepts calls, re-reads filters
     * through two branches of one shared request.
     */
    @Override
    public final void onWifiMessageReceived(UserModel user, EventStatsView baseView) {
        final EventStatsView activity = (EventStatsView) baseView;
        super.onWifiMessageReceived(user, activity);
        if(!isViewNoLongerAcceptingCalls()) {
            this.logs.beginCall("updateUiOnWifiMessage");
            this.logs.enableThreadInfo();
            this.logs.logWithLevel(4);

            EventStatsErrorConsumer errConsumer = new EventStatsErrorConsumer(this, 3);
            ConnectableObservable filters = ObservablePublish.create(this.eventStatsBo.observeFilters(user));
            MultiCallback multiCallback = new MultiCallback(19);
            Observable holdingMaxDate = new ObservableFilter(filters, multiCallback);
            ((ObservableSubscribeProxy) BasePresenter.autoDispose(activity).apply(holdingMaxDate))
                    .subscribe(new EventStatsConsumer3(this, activity, 6), errConsumer);

            MultiPurposeCallback multiPurposeCallback = new MultiPurposeCallback(27);
            Observable holdingMinDate = new ObservableFilter(filters, multiPurposeCallback);
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(holdingMinDate))
                    .subscribe(new EventStatsErrorConsumer(this, 4), errConsumer);
            // Connected after both branches subscribe, matching the pattern in updateUi.
            filters.connect();
        }

    }

    /**
     * Writes the flag under the DAO's current preference key; an empty key skips the write
     * entirely.
     */
    public final void storeBooleanPreference(boolean check){
        UserLocalDaoImpl userLocalDao = this.userBo2.userLocalDao;
        SharedPreferences.Editor editor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
        String key = userLocalDao.getPreferenceKey();
        if (!key.isEmpty()) {
            editor.putBoolean(key, check);
            // commit writes synchronously on the calling thread, unlike apply.
            editor.commit();
        }
    }

}
