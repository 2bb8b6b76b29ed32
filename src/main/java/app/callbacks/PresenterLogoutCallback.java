/*
 * Handles logging, tracking and logout work for a presenter, with kind choosing the accept branch.
 * accept logs app update checks, token status and refresh, event unselection and logout failures,
 * and tracks a logout event on success. subscribe performs the logout: it drops the presenter's
 * subscriptions, signs out of Facebook when needed, wipes stored preferences, then emits TRUE
 * once. The Context constructor fixes kind 7.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.OperationCanceledException;

import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.Task;
import com.mivatix.organizer.core.business.TokenStatusWrapper;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;

public final class PresenterLogoutCallback implements Consumer, ObservableOnSubscribe {
    public final int kind;
    public final BasePresenter presenter;

    public PresenterLogoutCallback(BasePresenter basePresenter, int i) {
        this.kind = i;
        this.presenter = basePresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch(this.kind) {
            case 0: {
                Task task = (Task) obj;
                // Kinds 0 and 1 log under the presenter's runtime class and the
                // checkIfAppHasUpdate method, not through the presenter's own logs.
                LogsImpl logs = Logger.forClass(this.presenter.getClass(), "checkIfAppHasUpdate");
                logs.setStep("useCase.execute");
                logs.setMessage("Created task: " + task);
                logs.log(4);
                return;
            }
            case 1: {
                Throwable e = (Throwable) obj;
                BasePresenter presenter = this.presenter;
                // Cancellation is logged as a message at level 3 without the throwable; any other
                // error is logged with it at level 5 as an early exit.
                if (e instanceof OperationCanceledException) {
                    LogsImpl logs = Logger.forClass(presenter.getClass(), "checkIfAppHasUpdate");
                    logs.setStep("useCase.execute");
                    logs.setMessage("Cancelled");
                    logs.log(3);
                } else {
                    LogsImpl logs = Logger.forClass(presenter.getClass(), "checkIfAppHasUpdate");
                    logs.setStep("useCase.execute");
                    logs.setThrowable(e);
                    logs.setMessage("Early exit");
                    logs.log(5);
                }
                return;
            }
            case 2:
                StaticHelpers.logException(this.presenter.logs, "tokenStatusObservable", (Throwable) obj, 5);
                return;
            case 3: {
                TokenStatusWrapper wrapper = (TokenStatusWrapper) obj;
                LogsImpl logs = this.presenter.logs;
                logs.setMethod("tokenStatusObservable");
                // Kind 3 logs each emitted token status as text at level 4.
                logs.setMessage(wrapper.status.print());
                logs.log(4);
                return;
            }
            case 4: {
                Throwable e = (Throwable) obj;
                LogsImpl logs = this.presenter.logs;
                logs.setMethod("unselectEvent");
                logs.addParam("caller", "goBackToMyEvents()");
                logs.setThrowable(e);
                logs.log(5);
                return;
            }
            case 5: {
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) obj;
                LogsImpl logs = this.presenter.logs;
                logs.setMethod("performRemoteTokenRefresh().prepareRemoteCall");
                // Kind 5 receives a failed local outcome, not a throwable, and logs its printed
                // reason.
                logs.setMessage("Failed. Reason: " + outcome.print());
                logs.log(5);
                return;
            }
            case 6:
                StaticHelpers.logException(this.presenter.logs, "performRemoteTokenRefresh().prepareRemoteCall", (Throwable) obj, 5);
                return;
            case 8:
                StaticHelpers.logException(this.presenter.logs, "performRemoteTokenRefresh", (Throwable) obj, 5);
                return;
            case 9: {
                LocalDaoCallResult result = (LocalDaoCallResult) obj;
                // The event is tracked only for a successful local result; a failed one produces
                // nothing.
                if (result.isSuccess()) {
                    AppEventTracker tracker = this.presenter.eventTracker;
                    tracker.track(new Event("Fez logout"));
                }
                return;
            }
            default:
                // Kind 7 from the Context constructor, and any other unlisted kind, log the
                // throwable under logout.
                StaticHelpers.logException(this.presenter.logs, "logout", (Throwable) obj, 5);
                return;
        }
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        BasePresenter presenter = this.presenter;
        // Clearing the disposables first stops the presenter's running subscriptions before user
        // data is removed.
        presenter.disposables.clear();
        UserBoImpl userBo = (UserBoImpl) presenter.userBo;
        LocalDaoCallResult result = userBo.userLocalDao.getUser();
        if (result.isSuccess()) {
            // The Facebook session is ended only when the saved user is read successfully and
            // logged in through Facebook.
            UserModel model = (UserModel) result.value.get();
            if (model.isFacebookLogin()) {
                LoginManager.getInstance().logOut();
                LogsImpl logs = Logger.forClass(UserBoImpl.class, "LoginManager.getInstance().logOut");
                logs.addParam("user.email", model.getEmail());
                logs.log(3);
            }
        }
        UserLocalDaoImpl userLocalDao = userBo.userLocalDao;
        Lazy preferences = userLocalDao.preferences;
        // Only wipe the stored data when a user is saved
        if (((SharedPreferences) preferences.getValue()).getLong(userLocalDao.idKey, -1L) != -1L) {
            SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
            // clear removes every key in these preferences, and commit writes synchronously, so
            // the data is gone before the emission below.
            editor.clear();
            editor.commit();
        }
        // Emission is skipped if the subscriber has already disposed; the cleanup above runs
        // either way.
        if (!observableEmitter.isDisposed()) {
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        }
    }

    public PresenterLogoutCallback(BasePresenter basePresenter, Context context) {
        this.kind = 7;
        this.presenter = basePresenter;
    }
}
