/*
 * Handles user-data results for a presenter and its view, by mode. Mode 0 records screen exit
 * after a local lookup unless it succeeded for a LoginPresenter. Mode 1 logs an error from the
 * current-user stream and rebinds user data, and other modes log a failed lookup outcome at level
 * 5 and then rebind user data.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class PresenterResultConsumer implements Consumer {
    public final int mode;
    public final BasePresenter presenter;
    public final BaseView view;

    public PresenterResultConsumer(BasePresenter basePresenter, BaseView baseView, int i) {
        this.mode = i;
        this.presenter = basePresenter;
        this.view = baseView;
    }

    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                LocalDaoCallResult localDaoCallResult = (LocalDaoCallResult) obj;
                BasePresenter basePresenter = this.presenter;
                basePresenter.getClass();
                boolean success = localDaoCallResult.isSuccess();
                // Any failure tracks exit, a success tracks exit for every presenter except
                // LoginPresenter, and a successful lookup on a LoginPresenter does nothing.
                if (success && !(basePresenter instanceof LoginPresenter)) {
                    basePresenter.trackScreenExit(this.view);
                    return;
                } else if (!success) {
                    basePresenter.trackScreenExit(this.view);
                    return;
                } else {
                    return;
                }
            case 1:
                StaticHelpers.logException(this.presenter.logger, "onReceiveWifiMessage().currentUserObservable", (Throwable) obj, 5);
                // bindUserData runs after the log in both error modes, whether the failure arrives
                // as an exception or as an outcome.
                this.presenter.bindUserData(this.view);
                return;
            default:
                LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) obj;
                BasePresenter basePresenter2 = this.presenter;
                LogsImpl logsImpl = basePresenter2.logger;
                logsImpl.beginCall("onReceiveWifiMessage().currentUser().onFailed");
                // The outcome's print() text is the only parameter logged.
                logsImpl.addParameter(localDaoCallOutcome.print());
                logsImpl.logWithLevel(5);
                basePresenter2.bindUserData(this.view);
                return;
        }
    }
}
