package com.mivatix.organizer.forgotpassword.presenter;

import android.text.TextUtils;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.forgotpassword.business.ForgotPasswordBoImpl;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordRemoteDaoImpl;
import com.mivatix.organizer.forgotpassword.view.ForgotPasswordView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;

/**
 * Presenter for the reset password process
 *
 */
public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {


    /**
     * Forgot business object
     */
    public final ForgotPasswordBoImpl forgotPasswordBo;

    /**
     * Constructor responsible for create a ForgotPasswordPresenter presenter with user and forgot business objects
     *
     * @param userBo           the bo to get the access to the user.
     * @param forgotPasswordBo the bo to access the web to send the email reset of forgot password.
     */
    public ForgotPasswordPresenter(final UserBoImpl userBo, final ForgotPasswordBoImpl forgotPasswordBo) {
        // The user business object is handed to the base presenter, which keeps it.
        super(userBo);

        this.forgotPasswordBo = forgotPasswordBo;
    }


    /**
     * Logs an error event when failure password reset occurs
     *
     * @param formattedTime The elapsed time in seconds
     * @param email         The current email, if provided
     * @param ex            The description of the exception that was caused
     */
    public final void trackResetError(final String formattedTime, final String email, final String ex) {

        // The event name and keys are what the tracker records, so renaming them splits the
        // reported data.
        Event event = new Event("Erro ao tentar recuperar senha");

        // A null or empty email or message is recorded as "Não definido" rather than left blank.
        event.putString("Email", TextUtils.isEmpty(email) ? "Não definido" : email);
        event.putString("Tempo de duração em segundos", formattedTime);
        event.putString("Exceção", TextUtils.isEmpty(ex) ? "Não definido" : ex);

        eventTracker.track(event);
    }

    @Override
    public final void updateUi(final UserModel lastOne, final ForgotPasswordView view) {

    }

    /**
     * Stopping cancels a reset request that is still running. The canceller may be absent, because
     * createPresenter starts it empty.
     */
    @Override
    public final void onStop(final ForgotPasswordView view) {
        super.onStop(view);
        final ForgotPasswordRemoteDaoImpl forgotPasswordRemoteDao = forgotPasswordBo.forgotPasswordRemoteDao;
        if (forgotPasswordRemoteDao.ioCanceller.isPresent()) {
            ((IoCanceller) forgotPasswordRemoteDao.ioCanceller.get()).cancel();
        }
    }

    @Override
    public final void onAfterResume(final ForgotPasswordView view) {

        // Adds the time since the screen started, in seconds, to the screen event before tracking
        // it.
        screenEvent.get().putString("Tempo de duração em segundos", formatTimeSinceStart());
        eventTracker.track(screenEvent.get());
    }

}
