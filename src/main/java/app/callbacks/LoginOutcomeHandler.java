/*
 * Routes the result of a local login data call to the login activity. Mode 0 passes the received
 * LocalDaoCallOutcome on, and any other mode treats the item as an error and passes
 * CAUGHT_THROWABLE, so both paths end in the same activity method.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.login.view.LoginActivity;

import io.reactivex.functions.Consumer;

public final class LoginOutcomeHandler implements Consumer {
    public final LoginActivity activity;
    public final int mode;

    public LoginOutcomeHandler(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                this.activity.handleLocalOutcome((LocalDaoCallOutcome) obj);
                return;
            default:
                // The Throwable is dropped; only the fixed outcome reaches the activity.
                Throwable th = (Throwable) obj;
                this.activity.handleLocalOutcome(LocalDaoCallOutcome.CAUGHT_THROWABLE);
                return;
        }
    }
}
