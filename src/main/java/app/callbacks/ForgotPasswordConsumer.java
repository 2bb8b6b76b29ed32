/*
 * Handles the outcomes of a forgot-password request for one email, and reports the duration as
 * formatElapsedSeconds from startTime to the current time. Kind 1 handles the result model. On
 * success it tracks a sent-email event with the email and the duration, then shows the dialog;
 * otherwise it tracks a reset error and shows the error. Kind 0 handles a throwable and tracks its
 * message. Any other kind handles a RemoteDaoCallOutcome and tracks a reset error without a
 * message. Every failure path ends with activity.showError.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordResultModel;
import com.mivatix.organizer.forgotpassword.presenter.ForgotPasswordPresenter;
import com.mivatix.organizer.forgotpassword.view.ForgotPasswordActivity;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import io.reactivex.functions.Consumer;

public final class ForgotPasswordConsumer implements Consumer {

    public final int kind;
    public final ForgotPasswordPresenter presenter;
    /**
     * Passed with the current time in milliseconds to formatElapsedSeconds on every path, to
     * report how long the request took.
     */
    public final long startTime;
    public final String email;
    public final ForgotPasswordActivity activity;

    /**
     * This constructor always sets kind 1, the result-model handler; the other constructor takes
     * the kind from its caller.
     */
    public ForgotPasswordConsumer(long startTime, ForgotPasswordPresenter presenter, ForgotPasswordActivity activity, String email) {
        this.kind = 1;
        this.presenter = presenter;
        this.email = email;
        this.startTime = startTime;
        this.activity = activity;
    }

    public ForgotPasswordConsumer(ForgotPasswordPresenter forgotPasswordPresenter, long j, String str, ForgotPasswordActivity forgotPasswordActivity, int i) {
        this.kind = i;
        this.presenter = forgotPasswordPresenter;
        this.startTime = j;
        this.email = str;
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final void accept(Object obj) {
        ForgotPasswordPresenter forgotPasswordPresenter;
        ForgotPasswordActivity forgotPasswordActivity;
        switch (this.kind) {
            case 1:
                ForgotPasswordResultModel forgotPasswordResultModel = (ForgotPasswordResultModel) obj;
                ForgotPasswordPresenter forgotPasswordPresenter2 = this.presenter;
                long j = this.startTime;
                String str = this.email;
                ForgotPasswordActivity forgotPasswordActivity2 = this.activity;
                // Success is decided by the result model, so a request that completes without a
                // stream error can still reach the error path.
                if (forgotPasswordResultModel.isSuccess()) {
                    Event event = new Event("Esqueceu a senha email enviado");
                    event.putString("Email", str);
                    event.putString("Tempo de duração em segundos", BasePresenter.formatElapsedSeconds(j, System.currentTimeMillis()));
                    forgotPasswordPresenter2.eventTracker.track(event);
                    forgotPasswordActivity2.showDialog();
                    return;
                }
                // A failed result has no throwable, so the tracked message is null.
                forgotPasswordPresenter2.trackResetError(BasePresenter.formatElapsedSeconds(j, System.currentTimeMillis()), str, null);
                ((ForgotPasswordActivity) forgotPasswordActivity2).showError();
                return;
            case 0:
                Throwable th = (Throwable) obj;
                forgotPasswordPresenter = this.presenter;
                long j2 = this.startTime;
                String str2 = this.email;
                // The tracked message comes from getMessage, which may itself be null.
                forgotPasswordPresenter.trackResetError(BasePresenter.formatElapsedSeconds(j2, System.currentTimeMillis()), str2, th.getMessage());
                ((ForgotPasswordActivity) this.activity).showError();
                return;
            default:
                RemoteDaoCallOutcome remoteDaoCallOutcome = (RemoteDaoCallOutcome) obj;
                forgotPasswordPresenter = this.presenter;
                long j3 = this.startTime;
                String str3 = this.email;
                forgotPasswordActivity = this.activity;
                forgotPasswordPresenter.trackResetError(BasePresenter.formatElapsedSeconds(j3, System.currentTimeMillis()), str3, null);
                remoteDaoCallOutcome = RemoteDaoCallOutcome.TIMED_OUT;
                // break leads to the showError call after the switch, which this path shares.
                break;
        }
        ((ForgotPasswordActivity) forgotPasswordActivity).showError();
    }
}
