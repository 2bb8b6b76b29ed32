/*
 * Handles three outcomes of the login flow, chosen by kind. Kinds 0 and 1 are error consumers:
 * each logs the Throwable under its own tag and reports CAUGHT_THROWABLE, kind 0 directly to the
 * activity and kind 1 through the presenter. The default kind runs when a UserModel is emitted: it
 * logs the start of the Facebook login, shows the Facebook loading indicator and asks LoginManager
 * for the email read permission.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.login.FacebookSdkLogin;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LoginCallback implements Consumer {
    public final int kind;
    public final LoginPresenter presenter;
    public final LoginActivity activity;

    public LoginCallback(LoginPresenter loginPresenter, LoginActivity loginActivity, int kind) {
        this.kind = kind;
        this.presenter = loginPresenter;
        this.activity = loginActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LoginPresenter presenter = this.presenter;
                LoginActivity activity = this.activity;
                // The Throwable is logged with the tag and the trailing 5 as given, before the
                // outcome is reported so the failure is recorded first.
                StaticHelpers.logException(presenter.logger, "saveUserWhoJustLoggedInObservable.onError", (Throwable) obj, 5);
                activity.handleRemoteOutcome(RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                return;
            case 1:
                LoginPresenter presenter2 = this.presenter;
                LoginActivity activity2 = this.activity;
                StaticHelpers.logException(presenter2.logger, "saveFbUserObservable.onError", (Throwable) obj, 5);
                presenter2.handleLoginOutcome(activity2, RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                return;
            default:
                LoginPresenter presenter3 = this.presenter;
                LoginActivity activity3 = this.activity;
                UserModel user = (UserModel) obj;
                LogsImpl logs = presenter3.logger;
                logs.beginCall("simpleFacebook.login");
                logs.enableThreadInfo();
                logs.logWithLevel(3);
                activity3.showFacebookLoading();
                // The permission list holds only email and cannot be modified.
                List<String> singletonList = Collections.singletonList("email");
                FacebookSdkLogin facebookSdkLogin = presenter3.facebookSdkLogin;
                // Starts a login only if none is already running
                if (!facebookSdkLogin.loggingIn.getAndSet(true)) {
                    LoginActivity loginActivity = facebookSdkLogin.activity;
                    if (loginActivity != null) {
                        LoginManager.getInstance().logInWithReadPermissions(loginActivity, singletonList);
                        return;
                    } else {
                        // The casts select the Fragment and Collection overload of
                        // logInWithReadPermissions for the null argument, used when no activity is
                        // stored.
                        LoginManager.getInstance().logInWithReadPermissions((Fragment) null, (Collection<String>) singletonList);
                        return;
                    }
                }
                return;
        }
    }
}
