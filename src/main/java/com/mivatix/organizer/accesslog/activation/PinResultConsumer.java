/*
 * Handles every outcome of a PIN check, with one instance per outcome picked by mode. Modes 0 to 2
 * carry the presenter as payload and handle failures: they clear the field after 280 ms, show a
 * generic snackbar and log or report under the step's name. The String constructor sets mode 3,
 * which reaches the default branch and compares the entered PIN with the fetched one.
 */
package com.mivatix.organizer.accesslog.activation;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.UiTools;

import io.reactivex.functions.Consumer;

/**
 * payload is either a presenter or the entered PIN, and the mode decides which cast is used, so
 * the two constructors must not be mixed up.
 */
public final class PinResultConsumer implements Consumer {
    public final int mode;
    public final ActivateAccessLogActivity activity;
    public final Object payload;

    public PinResultConsumer(ActivateAccessLogActivity activity, String pin) {
        this.mode = 3;
        this.activity = activity;
        payload = pin;
    }

    @Override public final void accept(Object t) {
        switch (mode) {
            // Failed local outcome before the remote call: logged with scenario and outcome text
            // rather than reported as an exception.
            case 0: {
                LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) t;
                ActivateAccessLogPresenter presenter = (ActivateAccessLogPresenter) payload;
                ActivateAccessLogActivity activity = this.activity;
                activity.clearPinAfterDelay(280L);
                activity.showSnackbar(R.string.activate_access_log_generic_error, activity
                        .coordinatorLayout);
                LogsImpl logs = presenter.bugReporter.logs;
                logs.beginCall("onPinEntered.prepareRemoteCall");
                logs.addNamedParameter("scenario", presenter.scenario.name());
                logs.setResult(localDaoCallOutcome.print());
                // The progress bar is not hidden here or in mode 1, unlike mode 2 and the PIN
                // comparison.
                logs.logWithLevel(5);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) t;
                ActivateAccessLogPresenter presenter = (ActivateAccessLogPresenter) payload;
                ActivateAccessLogActivity activity = this.activity;
                activity.clearPinAfterDelay(280L);
                activity.showSnackbar(R.string.activate_access_log_generic_error, activity
                        .coordinatorLayout);
                presenter.bugReporter.report("onPinEntered.prepareRemoteCall", throwable);
                return;
            }
            // Failure fetching the activation PIN; the progress bar shown for that fetch is hidden
            // first.
            case 2: {
                Throwable throwable = (Throwable) t;
                ActivateAccessLogPresenter presenter = (ActivateAccessLogPresenter) payload;
                ActivateAccessLogActivity activity = this.activity;
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.clearPinAfterDelay(280L);
                activity.showSnackbar(R.string.activate_access_log_generic_error, activity
                        .coordinatorLayout);
                presenter.bugReporter.report("onPinEntered.getAccessLogActivationPin", throwable);
                return;
            }
            default: {
                String remotePin = (String) t;
                ActivateAccessLogActivity activity = this.activity;
                activity.progressBar.setVisibility(View.INVISIBLE);
                
                // Case-insensitive, so an entered "ab12" matches a fetched "AB12". A null
                // remotePin yields false and shows the PIN error.
                if (((String) payload).equalsIgnoreCase(remotePin)) {
                    activity.enterPinLayout.setVisibility(View.GONE);
                    // Hides the keyboard so the success layout is not covered once the entry
                    // layout is gone.
                    UiTools.hideSoftKeyboard(activity);
                    // The 220 ms Landing animation on the success layout hands off to
                    // SuccessRevealListener, which holds the activity used later by
                    // navigateAfterSuccess.
                    YoYo.with(Techniques.Landing).duration(220L).withListener(new
                            SuccessRevealListener(activity, activity.successLayout)).playOn
                            (activity.successLayout);
                } else {
                    activity.showPinError();
                }
                return;
            }
        }
    }

    /**
     * Used for failure modes 0, 1 and 2; the presenter is kept so the handler can reach its
     * bugReporter and scenario.
     */
    public PinResultConsumer(ActivateAccessLogPresenter presenter, ActivateAccessLogActivity activity,
            int mode) {
        this.mode = mode;
        payload = presenter;
        this.activity = activity;
    }
}
