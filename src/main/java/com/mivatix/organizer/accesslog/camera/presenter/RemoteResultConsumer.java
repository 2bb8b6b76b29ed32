/*
 * Handles each result emitted by the presenter's sync observable. It first posts an
 * AccessLogPresenterRunnable on delayHandler, then acts on the outcome: it rebinds user data,
 * shows a timeout or communication-error message, or does nothing on success.
 */
package com.mivatix.organizer.accesslog.camera.presenter;

import app.callbacks.AccessLogPresenterRunnable;

import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseActivity;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseView;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.functions.Consumer;

public final class RemoteResultConsumer implements Consumer<RemoteDaoCallResult> {

    public final CameraAccessLogPresenter presenter;
    public final UserModel model;
    public final AccessLogResultPopUpBaseView view;

    public RemoteResultConsumer(CameraAccessLogPresenter presenter, UserModel model, AccessLogResultPopUpBaseView view) {
        this.presenter = presenter;
        this.model = model;
        this.view = view;
    }

    /**
     * The post comes before the switch, so the follow-up is scheduled for every outcome; only
     * onPause clearing delayHandler cancels it.
     */
    @Override
    public final void accept(RemoteDaoCallResult result) {

        // Runs again after 45 seconds.
        presenter.delayHandler.postDelayed(new AccessLogPresenterRunnable(presenter, model, view, 0), 45000L);

        // Any outcome other than TOKEN_EXPIRED, TIMED_OUT or SUCCESS falls to the default
        // communication-error branch.
        switch (result.outcome) {
            case TOKEN_EXPIRED:
                presenter.bindUserData(this.view);
                break;
            // Both message branches cast the view to AccessLogResultPopUpBaseActivity, so a view
            // of any other type throws ClassCastException here.
            case TIMED_OUT:
                ((AccessLogResultPopUpBaseActivity) this.view).showSlowOrNoInternetMessage();
                break;
            case SUCCESS:
                break;
            default:
                ((AccessLogResultPopUpBaseActivity) this.view).showCommunicationErrorMessage();
                break;
        }

    }
}
