package app.callbacks;

import android.app.Activity;

import com.mivatix.organizer.core.presenter.BasePresenter;

/**
 * Kind 0: runs after the rooted-device toast has been shown and closes the app's screens; the flag
 * tells whether dangerous packages were found too and is logged.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final BasePresenter presenter;
    public final Activity activity;
    public final boolean dangerous;

    public DelayedAction(int kind, BasePresenter presenter, Activity activity, boolean dangerous) {
        this.kind = kind;
        this.presenter = presenter;
        this.activity = activity;
        this.dangerous = dangerous;
    }

    @Override
    public final void run() {
        // Logged at level 5 as dangerous=true or dangerous=false before the screens close.
        StaticHelpers.logMessage(presenter.logger, "onCreate().checks.closeApp", "dangerous=" + dangerous, 5);
        // Finishes this activity and those below it in the task that share its affinity; it does
        // not end the process.
        activity.finishAffinity();
    }
}
