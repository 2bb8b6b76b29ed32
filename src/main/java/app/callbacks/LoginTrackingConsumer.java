/*
 * Handles the result of a login stream. It logs the login with the presenter's event tracker and
 * then sends the activity to its post-login screen. The constructor that is used fixes the login
 * kind: the four-argument form sets kind 1, which tracks ProfileMethod.FB, and the form with an
 * extra String sets kind 0. Kind 0 tracks ProfileMethod.EMAIL and can also show a toast. Both
 * paths use the same user, event id and activity.
 */
package app.callbacks;

import android.widget.Toast;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.toolkit.eventtracking.EventTracker;

import io.reactivex.functions.Consumer;

public final class LoginTrackingConsumer implements Consumer {
    // 0 = e-mail login, 1 = Facebook login
    public final int kind;
    public final LoginPresenter presenter;
    public final UserModel user;
    public final long eventId;
    public final LoginActivity activity;

    public LoginTrackingConsumer(LoginPresenter presenter, UserModel user, long eventId, LoginActivity LoginActivity) {
        this.kind = 1;
        this.presenter = presenter;
        this.user = user;
        this.eventId = eventId;
        this.activity = LoginActivity;
    }

    /**
     * This overload differs from the other only by the extra String argument. Kind 0 selects
     * e-mail tracking in accept().
     */
    public LoginTrackingConsumer(LoginPresenter presenter, UserModel user, long eventId, LoginActivity LoginActivity, String s) {
        this.kind = 0;
        this.presenter = presenter;
        this.user = user;
        this.eventId = eventId;
        this.activity = LoginActivity;
    }

    @Override
    public final void accept(Object object) {
        // Any kind other than 0 takes the default branch. The constructors set only 0 or 1.
        switch (this.kind) {
            case 0: {
                // The stream item must be a Boolean; otherwise the cast throws ClassCastException
                // before any tracking happens.
                Boolean isNewUser = (Boolean) object;
                // String.valueOf turns the long refresh time into text, so 1700 becomes "1700",
                // which is the tracker's first argument.
                presenter.eventTracker.trackLogin(String.valueOf(user.getLastTokenRefreshTime()),
                                                  user.getEmail(), user.getFirstName(), user.getLastName(),
                                                  EventTracker.ProfileMethod.EMAIL, eventId);

                // Staff accounts get a warning that this is not the local build
                if (user.getEmail().contains("@company.example")) {
                    Toast.makeText(activity, "Você não está usando a versão de OP LOCAL, por favor verifique isso.", Toast.LENGTH_LONG).show();
                    Toast.makeText(activity, "Você não está usando a versão de OP LOCAL, por favor verifique isso.", Toast.LENGTH_LONG).show();
                }

                // Navigation runs only after tracking has returned, and the second argument is
                // false on both paths.
                activity.navigateAfterLogin(user, false);
                break;
            }
            default: {
                Boolean isNewUser = (Boolean) object;
                presenter.eventTracker.trackLogin(String.valueOf(user.getLastTokenRefreshTime()),
                                                  user.getEmail(), user.getFirstName(), user.getLastName(),
                                                  EventTracker.ProfileMethod.FB, eventId);

                activity.navigateAfterLogin(user, false);
                break;
            }
        }
    }
}
