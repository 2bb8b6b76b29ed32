/*
 * Presenter for the check-in configuration screen. updateUi stores the current user, sets the
 * visibility of the multi check-in, printer and custom-forms sections, subscribes to the filters,
 * and starts a stats refresh. configureAll depends on that stored user, so it does nothing until
 * updateUi has run. Blocking work is deferred onto the io scheduler and observed on the main
 * thread. Most subscriptions are bound to the view's lifecycle through AutoDispose.
 * onActivityResult and the USB change events start further pipelines that report back through
 * numbered callback variants.
 */
package com.mivatix.organizer.configcheckin.presenter;

import app.callbacks.CallbackDispatcher;
import app.callbacks.ConfigCheckInCallback;
import app.callbacks.ConfigCheckInCallback2;
import app.callbacks.ConfigCheckInClickHandler;
import app.callbacks.ConfigCheckInErrorConsumer;
import app.callbacks.ConfigCheckInHandler;
import app.callbacks.ConfigureAllCallable;
import app.callbacks.DispatchCallable;
import app.callbacks.FirebaseSdkAdapter;
import app.callbacks.GenericCallbacks;
import app.callbacks.MultiCallback;
import app.callbacks.StaticHelpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.net.Uri;

import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.syncparticipants.data.file.CustomFormsDownloadSettingLocalDaoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableCountSingle;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableDelay;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.internal.operators.observable.ObservableZip;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ConfigCheckInPresenter extends BasePresenter<ConfigCheckInView> {
  /**
   * configureAll writes its noUser message through this logger.
   */
  public final LogsImpl logs = CoreDependenciesProvider.createLogs(ConfigCheckInPresenter.class);
  /**
   * Stays Optional.EMPTY until updateUi runs; configureAll checks it before doing any work.
   */
  public Optional currentUser = Optional.EMPTY;
  public boolean initialized;
  public final EventStatsBoImpl eventStatsBo;
  public final ConfigCheckInBoImpl configCheckInBo;
  public final CustomFormsDownloadSettingLocalDaoImpl customFormsSettingDao;
  /**
   * Its isMeetingRoom flag decides both the printer section's visibility and whether the printer
   * is checked again after a refresh.
   */
  public EventStatsModel eventStats;

  public ConfigCheckInPresenter(final UserBoImpl userBo, final ConfigCheckInBoImpl configCheckInBo, final EventStatsBoImpl eventStatsBo, final CustomFormsDownloadSettingLocalDaoImpl customFormsSettingDao, final EventStatsModel eventStats) {
    super(userBo);
    this.configCheckInBo = configCheckInBo;
    this.customFormsSettingDao = customFormsSettingDao;
    this.eventStats = eventStats;
    this.eventStatsBo = eventStatsBo;
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent, final Context context, final ConfigCheckInView configCheckInView) {
    super.onActivityResult(requestCode, resultCode, intent, context, configCheckInView);
    Uri uri = Uri.EMPTY;
    // Only request code 1 with result -1 (Activity.RESULT_OK) and a non-null data Uri is used; any
    // other result leaves uri as Uri.EMPTY.
    if (requestCode == 1 && resultCode == -1) {
      if (intent != null) {
        if (intent.getData() != null) {
          uri = intent.getData();
        }
      }
    }
    // Uri.EMPTY marks the no-result case, so nothing is dispatched for it.
    if (!Uri.EMPTY.equals(uri)) {
      // The defer makes DispatchCallable run only on subscription, on the io scheduler; its item
      // and error are then delivered on the main thread to ConfigCheckInCallback2 variants 0 and
      // 1.
      final ObservableObserveOn observeOn = new ObservableObserveOn<>(new ObservableDefer(new DispatchCallable(this.configCheckInBo, uri, context, 5)).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
      ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(configCheckInView)).apply(observeOn)).subscribe(new ConfigCheckInCallback2(this, configCheckInView, 0), new ConfigCheckInCallback2(this , configCheckInView, 1));
    }
  }

  @Override
  public final void onStart(final ConfigCheckInView configCheckInView) {
    super.onStart(configCheckInView);
    // USB change events from the view go to ConfigCheckInCallback2 variant 5.
    this.listenToEvent(ConfigCheckInView.OnUsbChangedEvent.class, configCheckInView).subscribe(new ConfigCheckInCallback2(this, configCheckInView, 5));
  }

  @Override
  public final void updateUi(final UserModel currentUser, final ConfigCheckInView view) {
    // Storing the user here is what enables configureAll and clearEntryLimit.
    this.currentUser = new Optional<>(currentUser);
    // The view is assumed to be a ConfigCheckInActivity; any other implementation fails with
    // ClassCastException.
    final ConfigCheckInActivity activity = (ConfigCheckInActivity)view;
    activity.setMultiCheckInVisible(currentUser.isAccessLogHighPerformance());
    activity.setPrinterSectionVisible(this.eventStats.isMeetingRoom());
    // The key joins user id and event id, so user 7 in event 42 reads
    // "setting_for_user_and_event_7_42". A missing key reads 1 and shows the switch; a stored 0 or
    // less hides it.
    activity.showCustomFormsSwitch(((SharedPreferences) this.customFormsSettingDao.preferences.getValue())
        .getInt("setting_for_user_and_event_" + currentUser.getUserId() + "_" + currentUser.getEventId(), 1) > 0);
    // The filter subscription starts before the progress indicator and the stats refresh,
    // independent of their outcome.
    this.subscribeToFilters(currentUser, activity);
    activity.showProgress();
    // The refresh stream passes two filters, is delayed 100 ms and mapped. Because delay runs on a
    // computation scheduler, observeOn moves the rest back to the main thread. doOnTerminate runs
    // ConfigCheckInClickHandler variant 5 on both completion and error.
    final ObservableObserveOn statsRefresh = this.eventStatsBo.observeStatsRefresh(currentUser);
    final ObservableFilter refreshed = new ObservableFilter<>(statsRefresh, new MultiCallback(21));
    final ObservableDelay delay = (ObservableDelay) new ObservableFilter<>(refreshed, new GenericCallbacks(18)).delay(100L, TimeUnit.MILLISECONDS);
    final ObservableDoOnEach each = (ObservableDoOnEach) new ObservableMap<>(delay, new GenericCallbacks(19)).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new ConfigCheckInClickHandler(activity, 5));
    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(each)).subscribe(new CallbackDispatcher(this, activity, currentUser, 10), new ConfigCheckInErrorConsumer(this, 6));
  }

  public final void subscribeToFilters(final UserModel userModel, final ConfigCheckInActivity configCheckInActivity) {
    // A single published source feeds two subscribers, so the BO query runs once for both.
    final ConnectableObservable published = ObservablePublish.create(this.configCheckInBo.observeFilters(userModel));
    final ConfigCheckInErrorConsumer configCheckInErrorConsumer = new ConfigCheckInErrorConsumer(this, 4);
    // The first subscriber sees only the items that pass GenericCallbacks(15); the second gets
    // every item.
    final ObservableFilter first = new ObservableFilter<>(published, new GenericCallbacks(15));
    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(configCheckInActivity)).apply(first)).subscribe(new ConfigCheckInClickHandler(configCheckInActivity, 4), configCheckInErrorConsumer);
    // Every model lists its filters, the all-accepted one too, so that a type can be unticked.
    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(configCheckInActivity)).apply(published)).subscribe(new ConfigCheckInCallback(this, configCheckInActivity, 3), configCheckInErrorConsumer);
    // Connecting after both subscriptions means a source that emits at once cannot emit before
    // either subscriber is attached.
    published.connect();
  }

  public static void checkPrinter(final ConfigCheckInView configCheckInView) {
    // "usb" is the USB system service name; the view must be a BaseActivity for this cast.
    final UsbManager usbManager = (UsbManager)((BaseActivity) configCheckInView).getSystemService("usb");
    final AppPrinter appPrinter = CoreDependenciesProvider.createAppPrinter();
    // When getUsbDevice returns a device, showNoPrinterSelected is called and printer discovery is
    // skipped.
    if (appPrinter.getUsbDevice(usbManager) != null) {
      ((ConfigCheckInActivity)configCheckInView).showNoPrinterSelected();
      return;
    }
    // Discovery results and errors reach ConfigCheckInHandler variants 2 and 3 on the main thread.
    final ObservableObserveOn observeOn = (ObservableObserveOn) appPrinter.discoverPrinters().observeOn(AndroidSchedulers.mainThread());
    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(configCheckInView)).apply(observeOn)).subscribe(new ConfigCheckInHandler(configCheckInView, 2), new ConfigCheckInHandler(configCheckInView, 3));
  }

  public final void configureAll(final ConfigCheckInView view) {
    // Before updateUi has stored a user, the call only logs "noUser" at level 5 and returns.
    if (!this.currentUser.isPresent()) {
      StaticHelpers.logMessage(this.logs, "collapseAllFilters", "noUser", 5);
      return;
    }
    final UserModel user = (UserModel) this.currentUser.get();
    // ConfigureAllCallable runs deferred on the io scheduler; the result goes to
    // ConfigCheckInHandler variant 0 and errors to ConfigCheckInErrorConsumer variant 0, both on
    // the main thread.
    final ObservableObserveOn observeOn = new ObservableObserveOn<>(new ObservableDefer<>(new ConfigureAllCallable(this.configCheckInBo, user, 1)).subscribeOn(Schedulers.io()),
            AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
    ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(observeOn))
            .subscribe(new ConfigCheckInHandler(view, 0),
                    new ConfigCheckInErrorConsumer(this, 0));
  }

  /**
   * Each of the three counts subscribes separately to the flattened list, so the list is walked
   * three times. Each count is mapped through FirebaseSdkAdapter(14). Zip then pairs one count
   * from each: if five items pass GenericCallbacks(20) for three and FirebaseSdkAdapter(16) for
   * two, the zipper gets 5, 3 and 2.
   */
  public static void observeFilterCounts(final ConfigCheckInView configCheckInView,
                                         final List list) {
    // Counts all filters and two filtered subsets of them, then zips the three counts for the view.
    final ObservableJust just = (ObservableJust) Observable.just(list);
    final MultiCallback multiCallback = new MultiCallback(2);
    final ObservableFlattenIterable multicheckin = new ObservableFlattenIterable<>(just, multiCallback);
    final Observable total = new ObservableCountSingle<>(multicheckin).toObservable();
    final ObservableMap totalCount = new ObservableMap<>(total, new FirebaseSdkAdapter(14));
    final Observable configured = new ObservableCountSingle<>(new ObservableFilter<>(multicheckin, new GenericCallbacks(20))).toObservable();
    final ObservableMap configuredCount = new ObservableMap<>(configured, new FirebaseSdkAdapter(14));
    final Observable notConfigured = new ObservableCountSingle<>(new ObservableFilter<>(multicheckin, new FirebaseSdkAdapter(16))).toObservable();
    final ObservableMap notConfiguredCount = new ObservableMap<>(notConfigured, new FirebaseSdkAdapter(14));
    final Function zipper = Functions.toFunction(new ConfigCheckInHandler(configCheckInView, 1));
    final int bufferSize = Flowable.bufferSize();
    final ObservableSource[] sources = {totalCount, configuredCount, notConfiguredCount};
    // Throws if the buffer size is not positive, before the zip is built.
    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
    // The source is synchronous, so the zipper runs on the calling thread; observeOn moves only
    // its result to the main thread.
    new ObservableZip<>(sources, null, zipper, bufferSize, false)
            .observeOn(AndroidSchedulers.mainThread()).subscribe();
  }

  public static void showFilters(final ConfigCheckInView view, final List filters) {
    ((ConfigCheckInActivity) view).showFilters(filters);
  }

  /**
   * A USB device came or went: the printer section is checked again.
   */
  public static void onUsbChanged(final ConfigCheckInView view) {
    checkPrinter(view);
  }

  /**
   * Ends the limitation of the accepted ticket types: every type is accepted again.
   */
  public final void clearEntryLimit(final ConfigCheckInView view) {
    // Goes through configureAll, so it inherits the no-user check.
    configureAll(view);
  }

  /** Set once a filter was toggled on the screen. */
  public boolean hasChanges;

  /** Logs how many ticket types the screen shows. */
  public static void logFilters(ConfigCheckInActivity activity, List filters) {
    // beginCall must come first; the named parameter and the level-3 write apply to that call,
    // using the activity's logger.
    activity.logs.beginCall("showFilters");
    activity.logs.addNamedParameter("filters.count", String.valueOf(filters.size()));
    activity.logs.logWithLevel(3);
  }

  /**
   * After the stats refresh: with printing on for the event, the printer section shows the
   * printer found again.
   */
  public final void refreshPrinterSettings(final UserModel user, final ConfigCheckInActivity activity) {
    // Uses the same flag that decided the printer section's visibility in updateUi, so the check
    // only runs when that section is shown.
    if (this.eventStats.isMeetingRoom()) {
      checkPrinter(activity);
    }
  }
}
