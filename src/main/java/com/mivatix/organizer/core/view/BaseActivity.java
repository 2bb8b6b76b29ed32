/*
 * Base for screens built on a presenter: onCreate creates the presenter, and each lifecycle
 * callback is forwarded to it. The current screen name is saved in default shared preferences, and
 * Wi-Fi messages and in-app update checks follow the lifecycle. onStart registers the activity
 * result launcher, and onResume uses it to start the update check and registers the broadcast
 * receiver built in onCreate; onPause and onStop undo these steps. Rx subscriptions are bound
 * through AutoDispose, so they end with the matching lifecycle event.
 */
package com.mivatix.organizer.core.view;

import app.callbacks.CallbackDispatcher;
import app.callbacks.CommonUtils;
import app.callbacks.InAppUpdateHandler;
import app.callbacks.PresenterLogoutCallback;
import app.callbacks.PresenterResultConsumer;
import app.callbacks.ResultMapper;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.inappupdate.data.repository.InAppUpdateRepositoryImpl;
import com.mivatix.organizer.inappupdate.data.repository.UserUpdatePreferenceRepositoryImpl;
import com.mivatix.organizer.inappupdate.domain.InAppUpdateUseCase;
import com.mivatix.organizer.inappupdate.exceptions.InAppUpdateException;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.wifimessage.MessageModel;
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity<P extends BasePresenter<V>, V extends BaseView> extends AppCompatActivity implements BaseView {
   public static final int DEFAULT_CODE;
   public ActivityResultLauncher activityResultLauncher;
   public WifiMessageManager wifiMessageManager;
   public P presenter;
   public BroadcastReceiver receiver;
   public Dialog dialog;
   /**
    * Matches the action the receiver listens for; it is registered with LocalBroadcastManager, so
    * only broadcasts sent inside this app reach it.
    */
   public final IntentFilter intentFilter = new IntentFilter("WifiMessageManager");

   static {
      DEFAULT_CODE = 0;
   }

   /**
    * Duration 0 is Snackbar.LENGTH_LONG; a null view makes the call a no-op.
    */
   public void showSnackbar(int stringRes, View view) {
      if(view != null) {
         Snackbar.make(view, view.getResources().getText(stringRes), 0).show();
      }

   }

   /**
    * Shows a long snackbar with a try-again action whose text uses the sun_yellow color from the
    * activity theme; nothing is shown when the view or this activity's resources are null.
    */
   public void showSnackbarWithAction(View view, int stringRes, View.OnClickListener onClickListener) {
      Resources resources = this.getResources();
      if(!(view == null || resources == null)) {
         Snackbar snack = Snackbar.make(view, view.getResources().getText(stringRes), 0);
         // The action view is reached by casting the snackbar's first child to
         // SnackbarContentLayout, so the tint depends on that layout structure.
         snack.setAction(snack.getContext().getText(R.string.try_again_imperative), onClickListener);
         ((SnackbarContentLayout)((ViewGroup)snack.getView()).getChildAt(0)).getActionView().setTextColor(ResourcesCompat.getColor(resources, R.color.sun_yellow, this.getTheme()));
         snack.show();
      }

   }

   @Override
   public final Context getContext() {
      return this;
   }

   /**
    * Called once in onCreate, before the presenter's onCreate2; every later callback dereferences
    * presenter, so this must not return null.
    */
   public abstract BasePresenter createPresenter();

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Results go to every attached fragment first, then to the presenter with the application
      // context and this view.
      for(Fragment fragment : this.getSupportFragmentManager().getFragments()) {
         fragment.onActivityResult(requestCode, resultCode, data);
      }

      ((BasePresenter)this.presenter).onActivityResult(requestCode, resultCode, data, this.getApplicationContext(), this);
   }

   @Override
   public void onBackPressed() {
      // Saves this screen's name under KEY_LAST_SCREEN before the default back handling may finish
      // the activity.
      PreferenceManager.getDefaultSharedPreferences(this).edit().putString("KEY_LAST_SCREEN", this.getScreenName()).apply();
      super.onBackPressed();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Read once here; onResume calls startReceiving on it, so the shared instance must already
      // be set when any screen is created.
      this.wifiMessageManager = WifiMessageManager.instance;
      // createPresenter must run before onCreate2 and before any other callback touches presenter.
      this.presenter = (P)this.createPresenter();
      ((BasePresenter)this.presenter).onCreate2(this, savedInstanceState);
      // Reacts to Wi-Fi messages according to the current user state
      this.receiver = new BroadcastReceiver() {
         @Override
         public final void onReceive(Context context, Intent intent) {
            // Broadcasts without a MessageModel extra are ignored.
            if(intent != null && intent.hasExtra("INTENT_EXTRA_MESSAGE")) {
               MessageModel message = (MessageModel)intent.getSerializableExtra("INTENT_EXTRA_MESSAGE");
               BaseActivity activity = BaseActivity.this;
               BasePresenter presenter = activity.presenter;
               // ObservablePublish shares one subscription to the current user between both chains
               // below; neither chain receives anything until connect() at the end, so both are
               // attached before the first emission.
               ConnectableObservable observeUser = ObservablePublish.create(((UserBoImpl)presenter.userBo).observeCurrentUser());
               PresenterResultConsumer loginError = new PresenterResultConsumer(presenter, activity, 1);
               // First chain: users that pass the filter are mapped and handed to the presenter
               // callback together with the received message; errors from either chain go to the
               // same loginError consumer.
               ObservableFilter onWifiSignIn = new ObservableFilter(observeUser, new ResultMapper(15));
               ObservableMap firstSignIn = new ObservableMap(onWifiSignIn, new ResultMapper(4));
               ((ObservableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(firstSignIn)).subscribe(new CallbackDispatcher(presenter, activity, message, 3), loginError);
               // Second chain reads the same published user stream through its own filter and
               // mapping.
               ObservableFilter secondFilter = new ObservableFilter(observeUser, new ResultMapper(17));
               ObservableMap secondMap = new ObservableMap(secondFilter, new ResultMapper(18));
               ((ObservableSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(secondMap)).subscribe(new PresenterResultConsumer(presenter, activity, 2), loginError);
               // Starts the upstream. Each broadcast creates and connects its own published
               // stream, and AutoDispose ends it at the lifecycle event that matches the state
               // when the broadcast arrived.
               observeUser.connect();
            }

         }
      };
      // Also saved on creation, so KEY_LAST_SCREEN is updated on create, on back press and on a
      // finishing pause.
      PreferenceManager.getDefaultSharedPreferences(this).edit().putString("KEY_LAST_SCREEN", this.getScreenName()).apply();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      ((BasePresenter)this.presenter).onDestroy(this);
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      BasePresenter presenter = this.presenter;
      LogsImpl logger = presenter.logger;
      logger.setMethodName("onNewIntent");
      // Only logs the call; the new intent is not passed to the presenter.
      logger.logWithLevel(2);
      presenter.eventTracker.tracker.getClass();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar home button behaves exactly like back, including saving KEY_LAST_SCREEN; other
      // items get the default handling.
      if(item.getItemId() != android.R.id.home) {
         return super.onOptionsItemSelected(item);
      } else {
         this.onBackPressed();
         return true;
      }
   }

   @Override
   public void onPause() {
      // Only a finishing screen records its name on pause; an ordinary pause leaves the stored
      // value unchanged.
      if(this.isFinishing()) {
         PreferenceManager.getDefaultSharedPreferences(this).edit().putString("KEY_LAST_SCREEN", this.getScreenName()).apply();
      }

      super.onPause();
      // Balances the registration in onResume, so Wi-Fi message broadcasts reach only the resumed
      // screen.
      LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
      // A showing dialog is dismissed and cleared so it does not outlive the pause; a dialog that
      // is not showing is kept.
      if(this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
         this.dialog = null;
      }

      ((BasePresenter)this.presenter).onPause(this);
   }

   @Override
   public final void onRestart() {
      BasePresenter presenter = this.presenter;
      LogsImpl logger = presenter.logger;
      logger.setMethodName("onRestart");
      logger.logWithLevel(2);
      super.onRestart();
   }

   @Override
   public void onResume() {
      super.onResume();
      ((BasePresenter)this.presenter).onResume(this);
      ActivityResultLauncher launcher = this.activityResultLauncher;
      // The update check needs the launcher from onStart; when the launcher is null the check is
      // skipped and only the receiver is registered below.
      if(launcher != null) {
         BasePresenter presenter = this.presenter;
         // Presenters for which isAddParticipantsPresenter is true skip the check entirely.
         if (!presenter.isAddParticipantsPresenter()) {
            boolean isLauncherActivity = this.getIntent().hasCategory("android.intent.category.LAUNCHER");
            LogsImpl logger = presenter.logger;
            // A screen started with the LAUNCHER category only logs an early exit and does not
            // check for updates.
            if (isLauncherActivity) {
               logger.beginCall("checkIfAppHasUpdate");
               logger.addNamedParameter("useCase", "InAppUpdateUseCase");
               logger.addNamedParameter("isLauncherActivity", Boolean.TRUE.toString());
               logger.setResult("Early exit");
               logger.logWithLevel(3);
            } else {
               // The repositories and the use case are rebuilt on every resume, and both share the
               // presenter's remote config helper.
               UserUpdatePreferenceRepositoryImpl userUpdatePreferenceRepositoryImpl = new UserUpdatePreferenceRepositoryImpl(this);
               InAppUpdateRepositoryImpl inAppUpdateRepositoryImpl = new InAppUpdateRepositoryImpl(this, (FirebaseRemoteConfigHelper)presenter.remoteConfigHelper.getValue(), userUpdatePreferenceRepositoryImpl);
               InAppUpdateUseCase inAppUpdateUseCase = new InAppUpdateUseCase(inAppUpdateRepositoryImpl, (FirebaseRemoteConfigHelper)presenter.remoteConfigHelper.getValue());

               try {
                  logger.beginCall("checkIfAppHasUpdate");
                  logger.setExtraInfo("Invoking InAppUpdateUseCase");
                  logger.logWithLevel(4);
                  // Starts from a TRUE Single flat-mapped through CallbackDispatcher with the use
                  // case and launcher, runs on the io scheduler and delivers on the main thread;
                  // success and error each go to a PresenterLogoutCallback.
                  SingleObserveOn observeOn = (SingleObserveOn) new SingleFlatMap<>(new SingleJust<>(Boolean.TRUE), new CallbackDispatcher(inAppUpdateUseCase, this, launcher, 23)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                  ((SingleSubscribeProxy)AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(observeOn)).subscribe(new PresenterLogoutCallback(presenter, 0), new PresenterLogoutCallback(presenter, 1));
               } catch (Exception exception) {
                  // Reached only when building or subscribing the chain throws at once; errors
                  // emitted later go to the error callback instead.
                  logger.beginCall("checkIfAppHasUpdate");
                  logger.addNamedParameter("useCase", "InAppUpdateUseCase");
                  logger.setThrowable(new InAppUpdateException(CommonUtils.appendExceptionMessage(exception, new StringBuilder("Check update failed: "))));
                  logger.logWithLevel(5);
               }
            }
         }
      }

      // Registered on every resume and unregistered in onPause, which keeps the pair balanced.
      LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, this.intentFilter);
      // Wi-Fi receiving starts only when the presenter's isNotCameraLoginPresenter returns true.
      if(this.presenter.isNotCameraLoginPresenter()) {
         this.wifiMessageManager.startReceiving();
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      ((BasePresenter)this.presenter).onStart(this);
      // onStop clears the launcher, so a fresh one is registered on each start after a stop.
      if(this.activityResultLauncher == null) {
         this.activityResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new InAppUpdateHandler(this));
      }

   }

   @Override
   public void onStop() {
      ((BasePresenter)this.presenter).onStop(this);
      // Cleared so that onResume skips the update check until onStart registers a new launcher.
      this.activityResultLauncher = null;
      super.onStop();
   }
}
