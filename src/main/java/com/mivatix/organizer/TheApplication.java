/*
 * Performs process-wide setup when the application starts. It installs the data, business, domain
 * and SQLite helper factories into static providers, connects crash logging and analytics, creates
 * the Wi-Fi message manager and initialises the printer. It then schedules a repeating security
 * check and subscribes to the current user stream, storing that subscription in errorObserver.
 * Order matters: later steps such as createUserBo read the static factories assigned earlier in
 * this method.
 */
package com.mivatix.organizer;

import app.callbacks.ApplicationCallback;
import app.callbacks.MultiActionRunnable;
import app.callbacks.MultiCallback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperFactoryImpl;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DomainDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.DomainDependenciesProvider;
import com.mivatix.organizer.core.security.SecurityStrategy;
import com.mivatix.organizer.core.security.antidebug.AntiDebugStrategy;
import com.mivatix.organizer.core.security.antiroot.FindDangerousPackagesStrategy;
import com.mivatix.organizer.core.security.antiroot.FindSuStrategy;
import com.mivatix.organizer.serverapi.interceptors.DefaultInterceptors;
import com.mivatix.organizer.toolkit.bugreport.CrashlyticsInternalBugLogger;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.FirebaseTracker;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.business.PrinterTypeSwitcher;
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TheApplication extends BaseApplication {
  public static final int defaultValue = 0;

  @Override 
  public final void onCreate() {
    super.onCreate();

    // Enables the internal bug logger before the dependency wiring below runs.
    CrashlyticsInternalBugLogger.enabled = true;
    FirebaseCrashlytics.getInstance().setCustomKey("git_sha", "");

    DataDependenciesProvider.dataDependenciesFactory = new DataDependenciesFactoryImpl(this);

    BusinessDependenciesProvider.businessDependenciesFactory = new BusinessDependenciesFactoryImpl(this);

    DomainDependenciesProvider.domainDependenciesFactory = new DomainDependenciesFactoryImpl(this);

    FirebaseTracker tracker = AppEventTracker.getInstance().tracker;
    tracker.analytics = FirebaseAnalytics.getInstance(this);

    SqliteOpenHelperProvider.factory = new SqliteOpenHelperFactoryImpl(this);

    // getClass throws NullPointerException if coreDependenciesFactory was never assigned, so
    // startup fails here rather than later inside createAppPrinter.
    CoreDependenciesProvider.coreDependenciesFactory.getClass();
    // Creates the Wi-Fi message manager only when none exists yet, so an instance that is already
    // set is kept.
    if (WifiMessageManager.instance == null) {
        WifiMessageManager.instance = new WifiMessageManager(this);
    }

    AppPrinter printer = CoreDependenciesProvider.createAppPrinter();
    // Initialisation runs while holding the printer's monitor, so other code that synchronises on
    // the same AppPrinter cannot interleave with it.
    synchronized(printer){
      printer.zebraPrinter.initialize(new PrinterTypeSwitcher(printer));
    }

    // The same ApplicationCallback class is built here with argument 2; arguments 0 and 1 are used
    // below for the user-stream observer.
    DefaultInterceptors.interceptor = new ApplicationCallback(this, 2);

    // Same fail-fast null check, applied to the domain factory assigned earlier.
    DomainDependenciesProvider.domainDependenciesFactory.getClass();

    CoreDependenciesFactoryImpl coreFactory = CoreDependenciesProvider.coreDependenciesFactory;
    // The dangerous-packages check receives the application held by the core factory, and all
    // three checks are grouped in one SecurityStrategy.
    SecurityStrategy strategy = new SecurityStrategy(new FindSuStrategy(),
                                                     new FindDangerousPackagesStrategy(coreFactory.baseApplication),
                                                     new AntiDebugStrategy());
    // Runs the security strategy right away and then every 10 seconds.
    strategy.scheduledTask = Executors.newSingleThreadScheduledExecutor()
                                      .scheduleWithFixedDelay(new MultiActionRunnable(strategy, 16), 0L, 10L, TimeUnit.SECONDS);
    // The user stream is subscribed on the IO scheduler and delivered on the main thread. The cast
    // relies on observeOn returning an ObservableObserveOn.
    ObservableObserveOn observeOn = (ObservableObserveOn) BusinessDependenciesProvider.createUserBo().observeUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    MultiCallback onNext = new MultiCallback(25);
    Consumer onError = Functions.emptyConsumer();
    Action onAfterTerminate;
    Action onComplete = onAfterTerminate = Functions.EMPTY_ACTION;
    // Wraps the stream so that MultiCallback runs as a side effect for each emitted user; errors,
    // completion and termination have no side effect at this stage.
    Observable observable = new ObservableDoOnEach<>(observeOn, onNext, onError, onComplete, onAfterTerminate);

    ApplicationCallback onSuccess = new ApplicationCallback(this, 0);
    ApplicationCallback onFailure = new ApplicationCallback(this, 1);
    // Subscribes with success and failure callbacks bound to this application; completion is
    // ignored and no subscription limit is applied.
    LambdaObserver observer = new LambdaObserver<>(onSuccess, onFailure, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observable.subscribe(observer);
    errorObserver = observer;
  }
}
