/*
 * Handles a failed RxJava stream for the camera access log result pop-up. The Throwable is sent to
 * the presenter's bug reporter under a fixed tag, and a long Snackbar with a generic camera error
 * is shown on the activity's coordinator layout. The presenter's isProcessing flag is then
 * cleared.
 */
package com.mivatix.organizer.accesslog.resultview;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;

import io.reactivex.functions.Consumer;

public final class AccessLogResultErrorHandler implements Consumer {
    public final AccessLogResultPopUpBasePresenter presenter;
    public final CameraAccessLogActivity activity;

    public AccessLogResultErrorHandler(AccessLogResultPopUpBasePresenter bp, CameraAccessLogActivity a) {
        presenter = bp;
        activity = a;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        presenter.bugReporter.report("insertAccessLogOffline.currentUserObservable", throwable);
        View coordinatorLayout = activity.coordinatorLayout;
        Snackbar.make(coordinatorLayout,
                coordinatorLayout.getResources().getText(R.string.access_log_camera_generic_error),
                Snackbar.LENGTH_LONG).show();
        // Cleared only after the error has been reported and shown, so the presenter is no longer
        // marked as busy.
        presenter.isProcessing = false;
    }
}
