/*
 * Drives the email and password login screen and the Facebook login. doLogin validates credentials
 * locally and either shakes the bad field or starts a background task on loginBo. That task's
 * single published result is split into two filtered branches with their own consumers.
 * handleActivityResult either fills the fields from credentials returned under request code 100,
 * or installs a Facebook result callback and hands the result to the SDK callback manager.
 * Facebook failures go through trackLoginError and handleLoginOutcome, which keeps the outcome in
 * pendingResult while the view is not accepting calls, and onPause cancels the login DAO's
 * in-flight calls.
 */
package com.mivatix.organizer.login.presenter;

import app.callbacks.TicketsCallable;
import app.callbacks.CallbackDispatcher2;
import app.callbacks.CallbackDispatcher3;
import app.callbacks.LoginResultConsumer;
import app.callbacks.ResultMapper;
import app.callbacks.LoginOutcomeHandler;
import app.callbacks.MultiActionListener;
import app.callbacks.MultiCallback;
import app.callbacks.MultiTaskCallable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.facebook.login.LoginManager;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.login.FacebookSdkLogin;
import com.mivatix.organizer.login.business.CredentialsLocalValidationResult;
import com.mivatix.organizer.login.business.LoginBoImpl;
import com.mivatix.organizer.login.data.LoginRemoteDaoImpl;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.login.view.LoginView;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.eventtracking.EventTracker;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;

public class LoginPresenter extends BasePresenter<LoginView>
{
    /**
     * Starts empty; handleLoginOutcome replaces it with the latest outcome that arrived while the
     * view could not take calls, so an older one is overwritten.
     */
    public Optional pendingResult = Optional.EMPTY;

    public final LoginBoImpl loginBo;
    public final FacebookSdkLogin facebookSdkLogin;

    /**
     * Answers true for any user, null included, since the argument is never read.
     */
    @Override
    public final boolean isForgotPasswordPresenter(UserModel user)
    {
        return true;
    }

    public LoginPresenter(UserBoImpl userBo, LoginBoImpl loginBo, FacebookSdkLogin facebookSdkLogin)
    {
        super(userBo);
        this.loginBo = loginBo;
        this.facebookSdkLogin = facebookSdkLogin;
    }

    /**
     * The deferred task runs once on an io thread when connected, and results are observed on the
     * main thread. The two filtered branches of the one published result go to successConsumer and
     * loginErrorConsumer, and errorConsumer takes stream errors from either.
     */
    public final void subscribeToLoginResults(LoginActivity view, Consumer successConsumer, Consumer loginErrorConsumer, Consumer errorConsumer)
    {
        MultiTaskCallable doLoginTask = new MultiTaskCallable(loginBo, 6);
        ConnectableObservable connectableObs = ObservablePublish.create(new ObservableDefer(doLoginTask).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
        ObservableFilter filter = new ObservableFilter<>(connectableObs, new ResultMapper(15));
        ObservableMap map = new ObservableMap<>(filter, new CallbackDispatcher3(22));
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(map)).subscribe(successConsumer, errorConsumer);
        ObservableFilter filter1 = new ObservableFilter<>(connectableObs, new ResultMapper(17));
        ObservableMap map1 = new ObservableMap<>(filter1, new ResultMapper(18));
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(map1)).subscribe(loginErrorConsumer, errorConsumer);
        // Connecting after both subscriptions ensures neither branch misses the single result.
        connectableObs.connect();
    }
    
    public final void doLogin(LoginActivity view, String username, String password)
    {
        // A bad email or password only shakes that field, and no task is started.
        CredentialsLocalValidationResult validationResult = loginBo.validateCredentials(username, password);
        switch (validationResult)
        {
            case BAD_EMAIL:
                view.shakeEmailField();
                break;
            case BAD_PASSWORD:
                view.shakePasswordField();
                break;
            case ALL_OK:
            {
                // The two LoginOutcomeHandler objects differ only in their selector argument: the
                // first takes values from the second branch, and the other takes stream errors.
                subscribeToLoginResults(view,
                        new CallbackDispatcher2(LoginPresenter.this, view, username, password, 5),
                        new LoginOutcomeHandler(view, 0),
                        new LoginOutcomeHandler(view, 1));
                break;
            }
            // None of the three current constants reaches this branch; it logs at level 5 if a
            // constant is added without a case.
            default:
                LogsImpl logger = this.logger;
                logger.beginCall("doLogin");
                logger.setExtraInfo("Entered default branch of case");
                logger.logWithLevel(5);
                break;
        }
    }

    /**
     * While isViewNoLongerAcceptingCalls is true the outcome is stored in pendingResult instead of
     * being passed to onRemoteLoginFailed.
     */
    public final void handleLoginOutcome(LoginView view, RemoteDaoCallOutcome result)
    {
        if (isViewNoLongerAcceptingCalls())
        {
            pendingResult = new Optional<>(result);
        }
        else
        {
            ((LoginActivity) view).onRemoteLoginFailed(result);
        }
    }

    /**
     * Each null or empty argument is sent as 'Não definido'; onError passes a null outcome, so
     * that field shows the fallback.
     */
    public final void trackLoginError(String secondsSpent, String outcome, String exceptionMsg, String method)
    {
        Event loginEvent = new Event("Erro ao fazer login");
        loginEvent.putString("Metodo do login", TextUtils.isEmpty(method) ? "Não definido" : method);
        loginEvent.putString("Tempo de duração em segundos", TextUtils.isEmpty(secondsSpent) ? "Não definido" : secondsSpent);
        loginEvent.putString("Resultado da requisição", TextUtils.isEmpty(outcome) ? "Não definido" : outcome);
        loginEvent.putString("Exceção", TextUtils.isEmpty(exceptionMsg) ? "Não definido" : exceptionMsg);
        eventTracker.trackEvent(loginEvent);
    }

    public final void handleActivityResult(final LoginActivity view, int requestCode, int resultCode, Intent data)
    {
        // Request code 100 brings credentials back; resultCode -1 is Activity.RESULT_OK, and any
        // other result or null data leaves the fields untouched.
        if (requestCode == 100)
        {
            if (resultCode == -1 && data != null)
            {
                // A missing extra becomes an empty string, so fillCredentials never gets null from
                // here.
                String extractedEmail = data.getStringExtra("com.mivatix.organizer.navigation.keyEmail") == null ? "" : data.getStringExtra("com.mivatix.organizer.navigation.keyEmail");
                String extractedPassword = data.getStringExtra("com.mivatix.organizer.keyPassword") != null ? data.getStringExtra("com.mivatix.organizer.keyPassword") : "";
                view.fillCredentials(extractedEmail, extractedPassword);
                // Both fields are shaken after filling, whatever the values are.
                view.shakeEmailField();
                view.shakePasswordField();
            }
        }
        else
        {
            // Any other request code is treated as a Facebook result; startTime is the base for
            // every secondsSpent value the callbacks report.
            final long startTime = System.currentTimeMillis();
            // The callback is installed before onActivityResult is forwarded, so the SDK answer
            // for this result reaches this instance; each new result replaces the previous
            // callback.
            facebookSdkLogin.managedLoginResult = new FacebookSdkLogin.ManagedLoginResult()
            {
                @Override
                public final void putParameter(String accessToken, ArrayMap params)
                {
                    String userEmail = (String) params.get("email");
                    LogsImpl logger = LoginPresenter.this.logger;
                    logger.beginCall("FacebookSdkLogin.ManagedLoginResult().onRequestSuccess");
                    // String concatenation logs a null email as the text 'null' instead of
                    // failing.
                    logger.addParameter("" + userEmail);
                    logger.enableThreadInfo();
                    logger.logWithLevel(3);
                    // A blank email or access token ends the attempt as OTHER_ERROR, and no task
                    // is started.
                    if (TextTools.isBlank(userEmail) || TextTools.isBlank(accessToken))
                    {
                        String secondsSpent = BasePresenter.getSecondsSpent(startTime, System.currentTimeMillis());
                        RemoteDaoCallOutcome outcome = RemoteDaoCallOutcome.OTHER_ERROR;
                        trackLoginError(secondsSpent, outcome.name(), null, EventTracker.ProfileMethod.FB.methodName());
                        handleLoginOutcome(view, outcome);
                    }
                    else
                    {
                        logger.beginCall("doFacebookLogin");
                        logger.addNamedParameter("email", userEmail);
                        logger.enableThreadInfo();
                        logger.logWithLevel(4);
                        // Timing restarts here for the background task, separately from startTime.
                        long loginStartTime = System.currentTimeMillis();
                        logger.beginCall("doFacebookLogin");
                        logger.addNamedParameter("user.email", userEmail);
                        logger.enableThreadInfo();
                        logger.logWithLevel(4);
                        // The task gets the access token and email; as in the email path, its
                        // published result feeds two filtered branches sharing errorConsumer,
                        // connected only after both are subscribed.
                        TicketsCallable facebookLoginTask = new TicketsCallable(loginBo, accessToken, 23, userEmail);
                        ConnectableObservable observable = ObservablePublish.create(new ObservableDefer(facebookLoginTask).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()));
                        LoginResultConsumer errorConsumer = new LoginResultConsumer(LoginPresenter.this, loginStartTime, view, 1);
                        ObservableFilter filter = new ObservableFilter<>(observable, new MultiCallback(21));
                        ObservableMap map = new ObservableMap<>(filter, new CallbackDispatcher3(23));
                        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(map))
                                .subscribe(new LoginResultConsumer(LoginPresenter.this, view, loginStartTime), errorConsumer);
                        ObservableFilter filter1 = new ObservableFilter<>(observable, new ResultMapper(2));
                        ObservableMap map1 = new ObservableMap<>(filter1, new ResultMapper(3));
                        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(map1))
                                .subscribe(new LoginResultConsumer(LoginPresenter.this, loginStartTime, view, 3), errorConsumer);
                        observable.connect();
                    }
                }
                // A missing permission is tracked and reported as REQUEST_DENIED, and the Facebook
                // LoginManager is logged out so no SDK session is left behind.
                @Override
                public final void onMissingPermissions()
                {
                    long endTime1 = System.currentTimeMillis();
                    String secondsSpent1 = BasePresenter.getSecondsSpent(startTime, endTime1);
                    RemoteDaoCallOutcome outcome1 = RemoteDaoCallOutcome.REQUEST_DENIED;
                    trackLoginError(secondsSpent1, outcome1.name(), null, EventTracker.ProfileMethod.FB.methodName());
                    LoginManager.getInstance().logOut();
                    handleLoginOutcome(view, outcome1);
                }
                // A cancel is logged at level 3, tracked and reported as CANCELLED.
                @Override
                public final void onCancel()
                {
                    LogsImpl logger = LoginPresenter.this.logger;
                    logger.beginCall("simpleFacebook.login().onCancel");
                    logger.enableThreadInfo();
                    logger.logWithLevel(3);
                    String secondsSpent2 = BasePresenter.getSecondsSpent(startTime, System.currentTimeMillis());
                    RemoteDaoCallOutcome outcome2 = RemoteDaoCallOutcome.CANCELLED;
                    trackLoginError(secondsSpent2, outcome2.name(), null, EventTracker.ProfileMethod.FB.methodName());
                    handleLoginOutcome(view, outcome2);
                }
                // The throwable is logged at level 5 and tracked with its message and a null
                // outcome. The result is reported as CAUGHT_THROWABLE.
                @Override
                public final void onError(Exception exception)
                {
                    LogsImpl logger = LoginPresenter.this.logger;
                    logger.beginCall("simpleFacebook.login().onException");
                    logger.enableThreadInfo();
                    logger.setThrowable(exception);
                    logger.logWithLevel(5);
                    trackLoginError(BasePresenter.getSecondsSpent(startTime, System.currentTimeMillis()), null, exception.getMessage(),
                            EventTracker.ProfileMethod.FB.methodName());
                    handleLoginOutcome(view, RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                }
                {
                    // This instance initializer runs when the callback is created, so the
                    // permission list and requested fields are set before the SDK uses it.
                    requiredPermissions = Collections.singletonList("email");
                    requestedFields = Arrays.asList("id", "email");
                }
            };
            facebookSdkLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate2(LoginView view, Bundle savedState)
    {
        super.onCreate2(view, savedState);
        // The task runs only with an application context; its output is ignored, and the
        // subscription is not bound to the view lifecycle.
        Context appContext = ((BaseActivity) view).getApplicationContext();
        if (appContext != null)
        {
            UserBoImpl userBo = (UserBoImpl) this.userBo;
            TicketsCallable task = new TicketsCallable(28, userBo, appContext);
            new ObservableDefer(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    @Override
    public final void onPause(LoginView view)
    {
        super.onPause(view);
        // Cancels through whichever cancellers the DAO holds, so a remote call does not keep
        // running after the pause; each LoginRemoteDaoImpl.login call sets loginCanceller.
        LoginRemoteDaoImpl loginRemoteDao = loginBo.remoteDao;
        if (loginRemoteDao.loginCanceller.isPresent())
        {
            ((IoCanceller) loginRemoteDao.loginCanceller.get()).cancel();
        }
        if (loginRemoteDao.pendingCanceller.isPresent())
        {
            ((IoCanceller) loginRemoteDao.pendingCanceller.get()).cancel();
        }
    }

    /**
     * Each user handed to this method moves the screen on through navigateAfterLogin.
     */
    @Override
    public final void updateUi(UserModel user, LoginView view)
    {
        ((LoginActivity) view).navigateAfterLogin(user, true);
    }

    /**
     * Each start resets the view to show only the login button.
     */
    @Override
    public final void onStart(LoginView view)
    {
        super.onStart(view);
        ((LoginActivity) view).showLoginButtonOnly();
    }

    /**
     * Subscribed on every resume; AutoDispose ends it at the matching pause, so subscriptions do
     * not pile up across resume cycles.
     */
    @Override
    public final void onAfterResume(final LoginView view)
    {
        ObservableObserveOn on = ((UserBoImpl) userBo).getUserObservable();
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(on))
                .subscribe(new MultiActionListener(5, this, view));
    }

    /**
     * Always false for this presenter.
     */
    @Override
    public final boolean isNotCameraLoginPresenter()
    {
        return false;
    }
}
