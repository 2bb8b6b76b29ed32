/*
 * Defers an access check to a Runnable: the constructor captures a camera access-log presenter, a
 * user model and a result view, and run() hands the user and view to the presenter's
 * subscribeAccessCheck.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.camera.presenter.CameraAccessLogPresenter;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseView;
import com.mivatix.organizer.core.data.UserModel;

public final class AccessLogPresenterRunnable implements Runnable {
    public final int mode;
    public final CameraAccessLogPresenter presenter;
    public final UserModel model;
    public final AccessLogResultPopUpBaseView resultView;

    public AccessLogPresenterRunnable(CameraAccessLogPresenter cameraAccessLogPresenter, UserModel userModel, AccessLogResultPopUpBaseView accessLogResultPopUpBaseView, int i) {
        this.mode = i;
        this.presenter = cameraAccessLogPresenter;
        this.model = userModel;
        this.resultView = accessLogResultPopUpBaseView;
    }

    public final void run() {
        // Mode 0 and every other mode value take the same call, so the mode only selects between
        // identical branches and never changes what run() does.
        switch (this.mode) {
            case 0:
                this.presenter.subscribeAccessCheck(this.model, this.resultView);
                return;
            default:
                this.presenter.subscribeAccessCheck(this.model, this.resultView);
                return;
        }
    }
}
