/*
 * Receives the results of the email and Facebook login calls, and kind chooses which result. Kind
 * 0 and the default handle the email outcome and error, and kinds 1 to 3 handle the Facebook
 * error, user and outcome. Each failure branch tracks the elapsed time since startTime and the
 * login method before the outcome is reported. For a Facebook user (kind 2) it saves the user and
 * subscribes, tied to the activity's lifecycle, with LoginTrackingConsumer for success and
 * LoginCallback kind 1 for errors.
 */
package app.callbacks;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.toolkit.eventtracking.EventTracker;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

public final class LoginResultConsumer implements Consumer {

    public final int kind;
    public final LoginPresenter presenter;
    /**
     * Start time of the login in milliseconds. It is compared with System.currentTimeMillis() to
     * get the elapsed seconds that tracking records.
     */
    public final long startTime;
    public final LoginActivity activity;

    public LoginResultConsumer(LoginPresenter presenter, long startTime, LoginActivity activity, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.startTime = startTime;
        this.activity = activity;
    }

    /**
     * Shortcut for kind 2, the handler for a successful Facebook login.
     */
    public LoginResultConsumer(LoginPresenter presenter, LoginActivity activity, long startTime) {
        this.kind = 2;
        this.presenter = presenter;
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 0:
                RemoteDaoCallOutcome remoteDaoCallOutcome = (RemoteDaoCallOutcome) o;
                LoginPresenter presenter = this.presenter;
                // The outcome's enum name is tracked as the error code with no message. Email
                // outcomes go straight to the activity, not through the presenter.
                presenter.trackLoginError(BasePresenter.formatElapsedSeconds(this.startTime, System.currentTimeMillis()), remoteDaoCallOutcome.name(), null, EventTracker.ProfileMethod.EMAIL.methodName());
                this.activity.handleRemoteOutcome(remoteDaoCallOutcome);
                return;
            case 1:
                Throwable th = (Throwable) o;
                LogsImpl logger = this.presenter.logger;
                logger.beginCall("doFacebookLogin");
                logger.setThrowable(th);
                logger.logWithLevel(5);
                // A thrown error has no outcome name, so the throwable's message is tracked
                // instead, and the outcome is reported as CAUGHT_THROWABLE.
                this.presenter.trackLoginError(BasePresenter.formatElapsedSeconds(this.startTime, System.currentTimeMillis()), null, th.getMessage(), EventTracker.ProfileMethod.FB.methodName());
                this.presenter.handleLoginOutcome(this.activity, RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                return;
            case 2:
                UserModel userModel = (UserModel) o;
                LoginPresenter presenter2 = this.presenter;
                LogsImpl logger2 = presenter2.logger;
                logger2.beginCall("onRemoteFacebookLoginCallSucceeded");
                // The user's email is logged with thread info at level 4 before the save.
                logger2.addNamedParameter("user.email", userModel.getEmail());
                logger2.enableThreadInfo();
                logger2.logWithLevel(4);
                ObservableObserveOn observable = ((UserBoImpl) presenter2.userBo).saveLoggedInUser(userModel);
                // The save's result is delivered to LoginTrackingConsumer, which receives the user
                // and the original start time for tracking. The subscription ends with the
                // activity's lifecycle.
                ObservableSubscribeProxy proxy = ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.activity)).apply(observable));
                LoginTrackingConsumer loginTrackingConsumer = new LoginTrackingConsumer(this.presenter, userModel, this.startTime, this.activity);
                LoginPresenter presenter3 = this.presenter;
                proxy.subscribe(loginTrackingConsumer, new LoginCallback(presenter3, this.activity, 1));
                return;
            case 3:
                RemoteDaoCallOutcome remoteDaoCallOutcome2 = (RemoteDaoCallOutcome) o;
                LoginPresenter presenter4 = this.presenter;
                presenter4.trackLoginError(BasePresenter.formatElapsedSeconds(this.startTime, System.currentTimeMillis()), remoteDaoCallOutcome2.name(), null, EventTracker.ProfileMethod.FB.methodName());
                // Facebook outcomes go through presenter.handleLoginOutcome, while the email
                // outcomes of kind 0 go to the activity directly.
                this.presenter.handleLoginOutcome(this.activity, remoteDaoCallOutcome2);
                return;
            default:
                Throwable th2 = (Throwable) o;
                LogsImpl logger3 = this.presenter.logger;
                logger3.beginCall("login");
                logger3.setThrowable(th2);
                logger3.logWithLevel(5);
                // On the email error path the error is tracked with the EMAIL method, and the
                // activity receives CAUGHT_THROWABLE.
                this.presenter.trackLoginError(BasePresenter.formatElapsedSeconds(this.startTime, System.currentTimeMillis()), null, th2.getMessage(), EventTracker.ProfileMethod.EMAIL.methodName());
                this.activity.handleRemoteOutcome(RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                return;
        }
    }

}
