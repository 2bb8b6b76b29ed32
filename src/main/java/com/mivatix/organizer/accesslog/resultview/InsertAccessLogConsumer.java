package com.mivatix.organizer.accesslog.resultview;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of a scan's first step (reading the current user and the network state). Kind
 * 1: reports the failure, tells the operator and accepts the next code.
 */
public final class InsertAccessLogConsumer implements Consumer {
    public final AccessLogResultPopUpBasePresenter presenter;
    public final CameraAccessLogActivity activity;
    public final String ticketCode;
    public final int kind;

    public InsertAccessLogConsumer(AccessLogResultPopUpBasePresenter presenter, CameraAccessLogActivity activity, String ticketCode, int kind) {
        this.presenter = presenter;
        this.activity = activity;
        this.ticketCode = ticketCode;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Every kind, 1 included, runs this one branch, so an unknown kind still reports the
        // error, hides the progress and unblocks scanning.
        switch (kind) {
            case 1:
            default:
                Throwable throwable = (Throwable) obj;
                presenter.bugReporter.report("insertAccessLog.prepareRemoteCall " + ticketCode, throwable);
                activity.hideQrProgress(Boolean.TRUE);
                activity.showSnackbar(R.string.access_log_camera_generic_error, activity.coordinatorLayout);
                // Cleared last, after the progress is hidden and the message shown; while it stays
                // true no further code is processed.
                presenter.isProcessing = false;
                break;
        }
    }
}
