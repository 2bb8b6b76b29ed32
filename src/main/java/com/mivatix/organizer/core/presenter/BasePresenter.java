/*
 * Connects a screen's lifecycle callbacks, each of which receives the view, to logging, analytics,
 * user-state subscriptions and device checks. onResume records when the screen started, builds a
 * screen-access event and resubscribes to the user stream, then calls the onAfterResume hook.
 * onPause and onResume flip lifecycleMonitor, which isViewNoLongerAcceptingCalls reads. User data
 * comes from UserBoImpl through published observables that are split into two filtered branches,
 * each feeding a callback object. Subscriptions are tied to the view lifecycle through
 * AutoDispose, and RxBus events reach listeners on the main thread.
 */
package com.mivatix.organizer.core.presenter;

import app.callbacks.CheckInsDetailsSuccessConsumer;
import app.callbacks.TicketsCallable;
import app.callbacks.BaseViewConsumer;
import app.callbacks.CoreDependenciesSupplier;
import app.callbacks.InAppUpdateHandler;
import app.callbacks.MultiCallback;
import app.callbacks.PresenterCallback;
import app.callbacks.PresenterLogoutCallback;
import app.callbacks.PresenterResultConsumer;
import app.callbacks.ResultMapper;
import app.callbacks.RunnableAction;
import app.callbacks.StaticHelpers;
import app.callbacks.UserBoTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.cloudmessaging.business.PushNotificationBoImpl;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.core.security.antiroot.domain.BeerInteractor;
import com.mivatix.organizer.core.security.antiroot.domain.IsDeviceRootedInteractor;
import com.mivatix.organizer.core.security.developermode.domain.IsDeveloperModeEnabledInteractor;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.forgotpassword.presenter.ForgotPasswordPresenter;
import com.mivatix.organizer.login.presenter.CameraLoginPresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.RxBus;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.eventtracking.FirebaseTracker;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.rxlifecycle.LifecycleMonitor;
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * V is the view type every callback receives, and subclasses must implement updateUi to render a
 * user model into it.
 */
public abstract class BasePresenter<V extends BaseView> {

	public final UserBo userBo;
	/**
	 * Its running flag is set false by onResume and true by onPause, and
	 * isViewNoLongerAcceptingCalls returns it.
	 */
	public final LifecycleMonitor lifecycleMonitor;
	public final LogsImpl logger;
	/**
	 * Same instance as logger, so both names reach one logger whose method name each callback
	 * overwrites before logging.
	 */
	public final LogsImpl logs;
	public final CompositeDisposable disposables = new CompositeDisposable();

	public final WifiMessageManager wifiMessageManager;

	/**
	 * Set at each onResume, and trackLeftScreen measures the stay from this value.
	 */
	public long screenStartMillis;
	/**
	 * Replaced on each onResume with a new screen-access event when the activity context is
	 * present.
	 */
	public Optional<Event> screenEvent = Optional.EMPTY;
	public final AppEventTracker eventTracker;
	/**
	 * Holds the activity Intent captured in onResume, and getSecondsSinceStart reads its extras.
	 */
	public Optional<Intent> activityIntent = Optional.EMPTY;

	public final RxBus rxBus;
	public final PushNotificationBoImpl pushNotificationBo;
	/**
	 * Built on the first getValue, which onCreate2 triggers when it sets up the root check.
	 */
	public final Lazy<FirebaseRemoteConfigHelper> remoteConfigHelper;

	public BasePresenter(UserBo userBo) {
		this.userBo = userBo;
		LifecycleMonitor monitor = new LifecycleMonitor();
		CoreDependenciesProvider.createKeyLogsTagLifecycleMonitor(
				this.getClass().getSimpleName().concat(".LifecycleMonitor"));
		this.lifecycleMonitor = monitor;
		this.logger = CoreDependenciesProvider.createLogs(this.getClass());
		this.logs = this.logger;

		this.eventTracker = AppEventTracker.getInstance();

		wifiMessageManager = WifiMessageManager.instance;

		rxBus = CoreDependenciesProvider.createRxBus();
		// The first presenter constructed creates the shared PushNotificationBoImpl, and every
		// later presenter reuses it.
		if (PushNotificationBoImpl.instance == null) {
			PushNotificationBoImpl.instance = new PushNotificationBoImpl();
		}
		pushNotificationBo = PushNotificationBoImpl.instance;
		remoteConfigHelper = LazyKt.lazy(new CoreDependenciesSupplier());
	}

	// region callbacks
	public void onStart(V view) {
		logger.setMethodName("onStart");
		logger.logWithLevel(Log.VERBOSE);

		// Only BaseActivity views subscribe to the Play Services update event, and the
		// subscription ends at the lifecycle event matching the view's state at subscription time.
		if (!(view instanceof BaseActivity))
			return;

		BaseActivity activity = (BaseActivity) view;

		listenToEvent(BaseView.UpdateGooglePlayServicesEvent.class, view)
				.subscribe(new InAppUpdateHandler(activity));
	}

	/**
	 * Final, so subclass work goes into onAfterResume, which runs after the tracking and user
	 * subscription below.
	 */
	public final void onResume(V view) {
		screenStartMillis = System.currentTimeMillis();

		logger.setMethodName("onResume");
		logger.logWithLevel(Log.VERBOSE);
		// Requires a BaseActivity context, and a null context skips the screen-event block.
		final BaseActivity activity = (BaseActivity) view.getContext();
		if (activity != null) {
			activityIntent = Optional.of(activity.getIntent());
			screenEvent = new Optional<>(new Event("Acessou a tela ".concat(activity.getScreenName())));

			// The previous-screen value is chosen in this order: the ignore flag gives the fixed
			// placeholder; otherwise an explicit previous-activity extra is copied; otherwise,
			// only when no start-time extra exists, the stored KEY_LAST_SCREEN is used.
			boolean ignorePreviousScreen = (activityIntent.get()
					.getBooleanExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity", false));
			if (ignorePreviousScreen) {
				screenEvent.get().putString("Tela anterior", "Não definido");
			} else if (activityIntent.get().hasExtra("com.mivatix.organizer.navigation.keyPreviousActivityName")) {
				screenEvent.get().putString("Tela anterior", activityIntent.get()
						.getStringExtra("com.mivatix.organizer.navigation.keyPreviousActivityName"));
			} else if (!activityIntent.get().hasExtra("com.mivatix.organizer.navigation.keyStartTimeMillis")) {
				final String keyLastScreen = "KEY_LAST_SCREEN";
				String lastScreen = PreferenceManager.getDefaultSharedPreferences(activity).getString(keyLastScreen, "");
				// Skipped when the stored name equals the current screen name, so reopening the
				// same screen adds no previous-screen entry.
				if (!activity.getScreenName().equals(lastScreen)) {
					screenEvent.get().putString("Tela anterior", PreferenceManager.getDefaultSharedPreferences(activity).getString(keyLastScreen, ""));
				}
			}
		}

		// Marks the view as accepting calls again, so isViewNoLongerAcceptingCalls now returns
		// false.
		lifecycleMonitor.running = false;

		// Runs on every resume and builds fresh user subscriptions for this view.
		subscribeToUser(view);

		if (view.getContext() instanceof Activity) {
			Activity context = (Activity) view.getContext();
			if (context != null) {
				String screenName = view.getScreenName();
				// Reports the screen name and activity class to Firebase Analytics, and stores the
				// screen name as a Crashlytics key so crash reports show the last screen.
				eventTracker.tracker.analytics.setCurrentScreen(context, screenName,
						context.getClass().getSimpleName());
				FirebaseCrashlytics.getInstance().setCustomKey("last_screen_accessed", screenName);
			}
		}
		onAfterResume(view);
	}

	/**
	 * Empty hook called as the last step of onResume.
	 */
	public void onAfterResume(V view) {

	}

	public void onPause(V view) {
		logger.setMethodName("onPause");
		logger.logWithLevel(Log.VERBOSE);
		// This subscription lasts until ON_DESTROY, so it keeps running while the view is paused.
		Observable user = ((UserBoImpl) userBo).observeUser();
		((ObservableSubscribeProxy) autoDisposeOnDestroy(view).apply(user))
				.subscribe(new PresenterResultConsumer(this, view, 0));
		lifecycleMonitor.running = true;
	}

	@CallSuper
	public void onDestroy(V view) {
		logger.setMethodName("onDestroy");
		logger.logWithLevel(Log.VERBOSE);
	}

	public void onStop(V view) {
		logger.setMethodName("onStop");
		logger.logWithLevel(Log.VERBOSE);

		// Stores the leave time off the main thread, and the task receives userBo as its single
		// parameter.
		new OnUserLeftAppAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new UserBo[]{userBo});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, Context context, V view) {
		logger.setMethodName("onActivityResult");
		// Logs under the view's class name rather than the presenter's.
		logger.setClassName(view.getClass().getSimpleName());
		logger.logWithLevel(Log.VERBOSE);
	}

	@CallSuper
	public void onCreate2(final V view, Bundle savedInstanceState) {
		logger.setMethodName("onCreate");
		logger.logWithLevel(Log.VERBOSE);
		if (view.getContext() instanceof BaseActivity) {
			final BaseActivity activity = (BaseActivity) view.getContext();

			// Opens the link carried by a push notification, if any
			Intent activityIntent = activity.getIntent();
			// Treated as a push launch when the Intent has extras and either a google.message_id
			// extra or the foreground-receiver flag set to true.
			if (activityIntent != null && activityIntent.getExtras() != null
					&& (activityIntent.hasExtra("google.message_id")
					|| activityIntent.getBooleanExtra("ForegroundFirebaseNotificationBroadcastReceiver", false))) {
				Bundle extras = activityIntent.getExtras();
				if (extras != null) {
					String uriString = extras.getString("uri");
					// Each link extra is removed once read, so a later pass over the same Intent
					// finds nothing to open again.
					activityIntent.removeExtra("uri");
					// The uri extra takes priority, and url is read only when uri is null or
					// empty.
					if (TextUtils.isEmpty(uriString)) {
						uriString = extras.getString("url");
						activityIntent.removeExtra("url");
					}
					if (!TextUtils.isEmpty(uriString)) {
						Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
						// Lets the external app start in its own task.
						viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						boolean opened = false;
						try {
							activity.startActivity(viewIntent);
							opened = true;
						} catch (Exception e) {
							CoreDependenciesProvider.createCrashReporter(Navigation.class)
									.logException("viewInExternalApp", e);
							Toast.makeText(activity, R.string.error_open_uri_in_external_app, Toast.LENGTH_LONG).show();
						}
						FirebaseTracker firebaseTracker = AppEventTracker.getInstance().tracker;
						if (firebaseTracker.analytics != null) {
							Bundle campaignDetails = new Bundle();
							campaignDetails.putString("content", uriString);
							// The campaign event records the link and 1 when the start succeeded
							// or 0 when it threw; it is skipped when analytics is null.
							campaignDetails.putLong("success", opened ? 1L : 0L);
							firebaseTracker.analytics.logEvent("campaign_details", campaignDetails);
						}
					}
				}
			}

			BeerInteractor beerInteractor = new BeerInteractor();
			IsDeviceRootedInteractor isDeviceRootedInteractor =
					new IsDeviceRootedInteractor(beerInteractor, remoteConfigHelper.getValue());
			// The root check runs on an io thread, its result reaches the consumer holding the
			// activity on the main thread, and the subscription ends at ON_DESTROY.
			Observable isDeviceRooted = new ObservableFromCallable<>(
					new TicketsCallable(21, isDeviceRootedInteractor, activity))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
			((ObservableSubscribeProxy) autoDisposeOnDestroy(view).apply(isDeviceRooted))
					.subscribe(new CheckInsDetailsSuccessConsumer(1, this, activity));

			try {
				// A value of 0 means developer options are off, and the method ends here.
				if (Settings.Global.getInt(activity.getContentResolver(), "development_settings_enabled") == 0) {
					return;
				}
			} catch (Settings.SettingNotFoundException e) {
				LogsImpl developerModeLogs = Logger.create(IsDeveloperModeEnabledInteractor.class, "execute");
				developerModeLogs.setResult("Could not find");
				developerModeLogs.setException(e);
				developerModeLogs.logWithLevel(Log.WARN);
				return;
			}

			// Developer mode is enabled: warn and close shortly after
			Toast.makeText(activity, R.string.cannot_run_when_developer_mode_enabled, Toast.LENGTH_LONG).show();
			LogsImpl otherChecksLogs = CoreDependenciesProvider.createLogs(this.getClass());
			otherChecksLogs.beginCall("onCreate().otherChecks");
			otherChecksLogs.setResult("Threw exception");
			otherChecksLogs.logWithLevel(Log.WARN);
			// Runs RunnableAction with this presenter 5000 ms later, on a Handler bound to the
			// current thread's looper.
			new Handler().postDelayed(new RunnableAction(this, 4), 5000L);
		}
	}

	// endregion


	public static AutoDisposeConverter autoDisposeOnDestroy(@NonNull BaseView view) {
		// Disposes at ON_DESTROY whatever the view's state is when subscribing.
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view, Lifecycle.Event.ON_DESTROY));
	}

	public static AutoDisposeConverter autoDispose(@NonNull BaseView view) {
		// Disposes at the lifecycle event corresponding to the view's current one, for example
		// ON_PAUSE for a subscription made after ON_RESUME.
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view));
	}

	public static String formatElapsedSeconds(long startMillis, long endMillis) {
		// Pattern #0.0 keeps one decimal with the default HALF_EVEN rounding and the default
		// locale's separator: start 1000 and end 2250 give 1.25 s, printed as 1.2 with a dot
		// separator.
		NumberFormat format = new DecimalFormat("#0.0");
		double seconds = (endMillis - startMillis) / 1000.0;
		if (seconds >= 0.0) {
			return format.format(seconds);
		}
		// A negative span returns this fixed text instead of a formatted value.
		return "0,0";
	}

	public final String getSecondsSinceStart() {
		// Reads the start-time extra from the Intent captured in onResume, so activityIntent must
		// be set first; without the extra, the start is now and the result is 0.0.
		long startMillis = activityIntent.get().hasExtra("com.mivatix.organizer.navigation.keyStartTimeMillis")
				? activityIntent.get()
				.getLongExtra("com.mivatix.organizer.navigation.keyStartTimeMillis", System.currentTimeMillis())
				: System.currentTimeMillis();
		double seconds = (System.currentTimeMillis() - startMillis) / 1000.0;
		return new DecimalFormat("#0.0").format(seconds);
	}

	public final void loadUserIntoView(V view) {
		UserBoImpl userBoImpl = (UserBoImpl) this.userBo;
		// The deferred user task runs on io for each subscription; its result goes to the view
		// consumer and any error to the logout callback, until the matching lifecycle event.
		Observable user = new ObservableDefer<>(new UserBoTask(userBoImpl, 3))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		((ObservableSubscribeProxy) autoDispose(view).apply(user))
				.subscribe(new BaseViewConsumer(view, 0), new PresenterLogoutCallback(this, 4));
	}

	public final void refreshUserState(V view) {
		// Makes two subscriptions: one to the user stream until ON_DESTROY, and, when a context
		// exists, one to a deferred io task whose result goes to the view and whose error goes to
		// a logout callback.
		Observable user = ((UserBoImpl) userBo).observeUser();
		((ObservableSubscribeProxy) autoDisposeOnDestroy(view).apply(user))
				.subscribe(new PresenterLogoutCallback(this, 9));
		Context context = view.getContext();
		if (context != null) {
			Observable contextTask = new ObservableDefer(new TicketsCallable(5, this, context))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
			((ObservableSubscribeProxy) autoDispose(view).apply(contextTask))
					.subscribe(new BaseViewConsumer(view, 1), new PresenterLogoutCallback(this, 10));
		}
	}

	public final FlowableSubscribeProxy listenToEvent(Class eventClass,
	                                                  BaseView view) {
		// Only events of eventClass pass, and they are delivered on the main thread; the caller
		// gets an unsubscribed proxy and must call subscribe on it.
		Flowable events = rxBus.ofType(eventClass)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
		return (FlowableSubscribeProxy) autoDispose(view).apply(events);
	}

	public abstract void updateUi(UserModel userModel, V view);

	/**
	 * The base version only logs, and subclasses override it to react to the message.
	 */
	public void onWifiMessageReceived(UserModel userModel, V view) {
		logger.beginCall("updateUiReceivedWifiMessage");
		logger.setExtraInfo("Base method");
		logger.logWithLevel(Log.VERBOSE);
	}

	public void trackEvent(Event event) {
		eventTracker.sendEvent(event);
	}

	public final void trackLeftScreen(V view) {
		Event event = new Event("Saiu da tela ".concat(view.getScreenName()));
		long startMillis = this.screenStartMillis;
		long currentTimeMillis = System.currentTimeMillis();
		DecimalFormat format = new DecimalFormat("#0.0");
		format.setRoundingMode(RoundingMode.UP);
		// Rounds up, unlike formatElapsedSeconds: a 1.25 s stay prints 1.3 and a 0.01 s stay
		// prints 0.1, while a negative span gives the fixed 0,0 text.
		double seconds = (currentTimeMillis - startMillis) / 1000.0;
		event.putString("Tempo de perman\u00eancia em segundos", seconds >= 0.0 ? format.format(seconds) : "0,0");
		eventTracker.sendEvent(event);
	}

	public final void postEvent(RxBus.Event event) {
		// listenToEvent subscribers of the matching type receive the event on the main thread.
		rxBus.post(event);
	}

	/**
	 * Considering {@link UserModel} as a representative sample of the view state, for when the view needs to be
	 * updated.
	 */
	public void subscribeToUser(V view) {
		// Publishing lets both branches share one subscription to observeUser.
		ConnectableObservable connectableUserObservable =
				ObservablePublish.create(((UserBoImpl) userBo).observeUser());

		// A single error action serves both branches.
		PresenterCallback errorAction = new PresenterCallback(this, view, 4);
		// First branch: filter 15, then map 26, delivered to callback code 0.
		ObservableFilter loggedUser = new ObservableFilter<>(connectableUserObservable, new ResultMapper(15));
		ObservableMap loggedUserMapped = new ObservableMap<>(loggedUser, new MultiCallback(26));
		((ObservableSubscribeProxy) autoDispose(view).apply(loggedUserMapped))
				.subscribe(new PresenterCallback(this, view, 0), errorAction);

		// Second branch: filter 17, then map 18, delivered to callback code 1.
		ObservableFilter loggedOutUser = new ObservableFilter<>(connectableUserObservable, new ResultMapper(17));
		ObservableMap loggedOutUserMapped = new ObservableMap<>(loggedOutUser, new ResultMapper(18));
		((ObservableSubscribeProxy) autoDispose(view).apply(loggedOutUserMapped))
				.subscribe(new PresenterCallback(this, view, 1), errorAction);

		// Connecting only after both subscriptions exist means neither branch misses an early
		// emission.
		connectableUserObservable.connect();
	}

	/**
	 * Considering {@link #userBo} content as a representative sample of the view state, for when the view needs to be
	 * updated.
	 */
	public final void observeUserContent(V view, Consumer userModelConsumer,
	                                     Consumer userContentConsumer,
	                                     Consumer errorHandlerConsumer) {
		UserBoImpl userBoImpl = (UserBoImpl) this.userBo;
		// Uses the same two-branch split as subscribeToUser, but the upstream is a deferred user
		// task run on io and the consumers come from the caller, with one error consumer for both
		// branches.
		ConnectableObservable connectableUserObservable = ObservablePublish.create(
				new ObservableDefer<>(new UserBoTask(userBoImpl, 2))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()));

		ObservableFilter loggedUser = new ObservableFilter<>(connectableUserObservable, new ResultMapper(15));
		ObservableMap loggedUserMapped = new ObservableMap<>(loggedUser, new MultiCallback(0));
		((ObservableSubscribeProxy) autoDispose(view).apply(loggedUserMapped))
				.subscribe(userModelConsumer, errorHandlerConsumer);

		ObservableFilter loggedOutUser = new ObservableFilter<>(connectableUserObservable, new ResultMapper(17));
		ObservableMap loggedOutUserMapped = new ObservableMap<>(loggedOutUser, new ResultMapper(18));
		((ObservableSubscribeProxy) autoDispose(view).apply(loggedOutUserMapped))
				.subscribe(userContentConsumer, errorHandlerConsumer);
		// Connect must stay last so both branches receive the task's result.
		connectableUserObservable.connect();
	}

	/**
	 * Stores the moment the current user left the app, if a user is still logged in.
	 */
	public static final class OnUserLeftAppAsyncTask extends AsyncTask<UserBo, Void, Void> {
		@Override
		public final Void doInBackground(UserBo[] objects) {
			UserLocalDaoImpl userLocalDao = ((UserBoImpl) objects[0]).userLocalDao;
			Lazy preferences = userLocalDao.preferences;
			// A stored id of -1, the default when absent, means no user is stored, so the
			// timestamp is skipped and a warning is logged instead.
			if (((SharedPreferences) preferences.getValue()).getLong(userLocalDao.idKey, -1L) != -1L) {
				SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
				editor.putLong(userLocalDao.lastTimeUserClosedAppKey, System.currentTimeMillis());
				// commit blocks until the write is done, which happens on the pool thread rather
				// than the main thread.
				editor.commit();
			} else {
				LogsImpl logs = Logger.create(UserLocalDaoImpl.class, "onCurrentUserLeftApp");
				logs.setResult("Early exit");
				logs.setExtraInfo("User logout has already been performed");
				logs.logWithLevel(Log.WARN);
			}
			return null;
		}
	}

	public final boolean isViewNoLongerAcceptingCalls() {
		// A true result is also logged as an error transition before it is returned.
		boolean viewNoLongerAcceptingCalls = lifecycleMonitor.running;

		if (viewNoLongerAcceptingCalls) {
			StaticHelpers.logErrorTransition(this.logger, "viewNoLongerAcceptsCalls", "true", 5);
		}

		return viewNoLongerAcceptingCalls;
	}

	/**
	 * The UserModel argument is not read, and only the runtime class decides the result.
	 */
	public boolean isForgotPasswordPresenter(UserModel userModel) {
		return this instanceof ForgotPasswordPresenter;
	}

	public boolean isNotCameraLoginPresenter() {
		return !(this instanceof CameraLoginPresenter);
	}

	public boolean isAddParticipantsPresenter() {
		return this instanceof SuccessfullyAddedParticipantsPresenter;
	}

	// The names below are the forms the callers use for the members above.

	/**
	 * Logs the user out (see refreshUserState) when no valid user or token is left.
	 */
	public final void bindUserData(V view) {
		refreshUserState(view);
	}

	/**
	 * Refreshes a token the server refused: the re-login with the stored e-mail and MD5 (the refresh
	 * that runs when the token is due), then the view is updated with the new token; a refused
	 * re-login logs out (see refreshUserState).
	 */
	public final void loadCurrentUser(V view) {
		// Receives each model from the first branch of observeUserContent and starts the re-login
		// task on io.
		Consumer<UserModel> relogin = user -> {
			Observable result = new ObservableDefer(new TicketsCallable(29, userBo, user))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
			((ObservableSubscribeProxy) autoDispose(view).apply(result)).subscribe(refreshed -> {
				// Success rebuilds the user subscriptions, and failure goes through
				// refreshUserState.
				if (((RemoteDaoCallResult) refreshed).isSuccess()) {
					subscribeToUser(view);
				} else {
					refreshUserState(view);
				}
			}, new PresenterLogoutCallback(this, 8));
		};
		// The second branch goes to callback code 2, and errors from either branch go to logout
		// callback code 6.
		observeUserContent(view, relogin, new PresenterCallback(this, view, 2), new PresenterLogoutCallback(this, 6));
	}

	public final void trackScreenExit(V view) {
		// Delegates to trackLeftScreen.
		trackLeftScreen(view);
	}

	/**
	 * Returns the same converter as autoDispose; bindToLifecycle, lifecycleConverter and
	 * autoDisposable are three names for it.
	 */
	public static AutoDisposeConverter bindToLifecycle(@NonNull BaseView view) {
		return autoDispose(view);
	}

	public static AutoDisposeConverter lifecycleConverter(@NonNull BaseView view) {
		return autoDispose(view);
	}

	/**
	 * This helper and the five static ones after it return formatElapsedSeconds unchanged,
	 * including its 0,0 result for negative spans.
	 */
	public static String durationInSeconds(long startMillis, long endMillis) {
		return formatElapsedSeconds(startMillis, endMillis);
	}

	public static String elapsedTime(long startMillis, long endMillis) {
		return formatElapsedSeconds(startMillis, endMillis);
	}

	public static String formatElapsed(long startMillis, long endMillis) {
		return formatElapsedSeconds(startMillis, endMillis);
	}

	public static String formatTimeBetweenTs(long startMillis, long endMillis) {
		return formatElapsedSeconds(startMillis, endMillis);
	}

	public static String getSecondsSpent(long startMillis, long endMillis) {
		return formatElapsedSeconds(startMillis, endMillis);
	}

	public static String secondsBetween(long startMillis, long endMillis) {
		return formatElapsedSeconds(startMillis, endMillis);
	}

	/**
	 * Both instance aliases return getSecondsSinceStart, so they also rely on onResume having set
	 * activityIntent.
	 */
	public final String getElapsedSeconds() {
		return getSecondsSinceStart();
	}

	public final String formatTimeSinceStart() {
		return getSecondsSinceStart();
	}

	public static AutoDisposeConverter autoDisposable(@NonNull BaseView view) {
		return autoDispose(view);
	}

	/**
	 * Same as postEvent.
	 */
	public final void emitEvent(RxBus.Event event) {
		postEvent(event);
	}
}
