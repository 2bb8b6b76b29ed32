/*
 * Handles UI callbacks for AccessLogParticipantListActivity. As a dialog button callback it runs
 * one of three actions, chosen by the variant fixed at construction; as a swipe-to-refresh
 * listener it reloads the participant list. Both paths reach the activity's presenter by casting
 * it to AccessLogParticipantListPresenter, so the activity must hold that presenter type. Variant
 * 0 starts a background database call whose results return to the presenter through
 * AccessLogPresenterHandler instances. Variant 1 dismisses the dialog, and any other value opens
 * the app settings screen.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.participantlist.presenter.AccessLogParticipantListPresenter;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.schedulers.Schedulers;

public final class AccessLogDialogListener implements MaterialDialog.SingleButtonCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Chooses the onClick branch: 0, 1, or anything else for the default; onRefresh does not read
     * it.
     */
    public final int variant;

    public final AccessLogParticipantListActivity activity;

    public AccessLogDialogListener(AccessLogParticipantListActivity accessLogParticipantListActivity, int i) {
        this.variant = i;
        this.activity = accessLogParticipantListActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        AccessLogParticipantListActivity accessLogParticipantListActivity = this.activity;

        switch (this.variant) {
            case 0:

                int i = AccessLogParticipantListActivity.initialValue;

                AccessLogParticipantListPresenter accessLogParticipantListPresenter =
                        (AccessLogParticipantListPresenter) accessLogParticipantListActivity.presenter;
                UserModel userModel = accessLogParticipantListPresenter.user;
                AccessLogListBoImpl accessLogListBoImpl = accessLogParticipantListPresenter.accessLogListBo;
                // getClass() forces a NullPointerException here if the presenter has no business
                // object, before any observable is built.
                accessLogListBoImpl.getClass();
                // ObservableDefer runs the AccessLogDbCallable only when subscribed, on the io
                // scheduler, with results delivered on the main thread. autoDispose ties the
                // subscription to the presenter's view, and subscribe takes handler variant 6 for
                // items and 7 for errors.
                Observable observable = new ObservableDefer<>(new AccessLogDbCallable(accessLogListBoImpl, userModel, 0))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ((ObservableSubscribeProxy) BasePresenter.autoDispose(accessLogParticipantListPresenter.view).apply(observable))
                        .subscribe(new AccessLogPresenterHandler(accessLogParticipantListPresenter, 6),
                                new AccessLogPresenterHandler(accessLogParticipantListPresenter, 7));
                return;
            case 1:
                int i2 = AccessLogParticipantListActivity.initialValue;

                accessLogParticipantListActivity.getClass();
                materialDialog.dismiss();
                accessLogParticipantListActivity.exitDialog = Optional.EMPTY;
                return;
            default:
                // "Settings" of the camera permission dialog.
                accessLogParticipantListActivity.navigation.getClass();
                Navigation.openAppSettings(accessLogParticipantListActivity);
                return;
        }

    }

    @Override
    public void onRefresh() {
        int i = AccessLogParticipantListActivity.initialValue;

        AccessLogParticipantListActivity accessLogParticipantListActivity = this.activity;
        AccessLogParticipantListPresenter accessLogParticipantListPresenter =
                (AccessLogParticipantListPresenter) accessLogParticipantListActivity.presenter;
        UserModel userModel = accessLogParticipantListPresenter.user;

        // A selected access-log id of -1 takes the loadParticipantList path; any other id, e.g.
        // 42, calls refreshParticipantList instead.
        if (userModel.getSelectedAccessLogId() == -1) {
            accessLogParticipantListPresenter.loadParticipantList();

        } else {
            accessLogParticipantListPresenter.refreshParticipantList();
        }
    }
}
