/*
 * Turns a click on the access-log participant list screen into one of three actions, chosen by
 * kind. Kind 0 opens the save screen with the current filter model. Kind 1 checks the camera
 * permission and either requests it or opens the camera scan screen. Any other kind acts as the
 * back button. The activity's presenter must be an AccessLogParticipantListPresenter, because both
 * navigation paths reach it by cast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;
import com.mivatix.organizer.accesslog.participantlist.business.AccessLogParticipantListBoImp;
import com.mivatix.organizer.accesslog.participantlist.presenter.AccessLogParticipantListPresenter;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.permissions.AppRuntimePermissions;
import com.mivatix.organizer.toolkit.permissions.Permission;
import com.mivatix.organizer.toolkit.permissions.RuntimePermissions;

public final class AccessLogClickListener implements View.OnClickListener {

    public final AccessLogParticipantListActivity activity;
    /**
     * Selects the branch in onClick; only 0 and 1 have their own actions, and every other value,
     * negative ones included, goes back.
     */
    public final int kind;

    public AccessLogClickListener(AccessLogParticipantListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                int initial = AccessLogParticipantListActivity.initialValue;
                AccessLogParticipantListPresenter presenter =
                    (AccessLogParticipantListPresenter) activity.presenter;
                AccessLogParticipantListActivity v = (AccessLogParticipantListActivity) presenter.view;
                // The model passed on is whatever filterSubject holds at click time, so the save
                // screen sees the latest filter; it must be an AccessLogListModel or the cast
                // fails.
                AccessLogListModel model = (AccessLogListModel) presenter.filterSubject.getValue();
                v.navigation.getClass();
                Intent intent = new Intent(v, SaveAccessLogListActivity.class);
                intent.putExtra("com.mivatix.organizer.navigation.keyAccessLogListModel", model);
                Navigation.navigate(intent, v);
                break;
            case 1:
                int initial1 = AccessLogParticipantListActivity.initialValue;
                AccessLogParticipantListPresenter presenter1 =
                    (AccessLogParticipantListPresenter) activity.presenter;
                presenter1.getClass();
                AccessLogParticipantListBoImp bo = presenter1.boImp;
                RuntimePermissions runtimePermissions;
                // The permissions helper is created on the first camera click and kept in the
                // business object's Optional, so later clicks reuse that same instance instead of
                // building a new one.
                if (bo.filter.isPresent()) {
                    runtimePermissions = (RuntimePermissions) bo.filter.get();
                } else {
                    AppRuntimePermissions p = new AppRuntimePermissions(activity);
                    bo.filter = new Optional(p);
                    runtimePermissions = p;
                }
                AccessLogParticipantListActivity v1 = activity;
                Permission permission = Permission.CAMERA;
                // Whatever the Optional holds must be an AppRuntimePermissions, because isGranted
                // and requestPermissions are called through this cast.
                AppRuntimePermissions appRuntime = (AppRuntimePermissions) runtimePermissions;
                boolean able = appRuntime.isGranted(permission);
                LogsImpl logs = presenter1.logger;
                // Without the grant nothing opens now; the request only asks for the camera
                // permission, and the user has to click again to pass this check and reach the
                // camera screen.
                if (!able) {
                    StaticHelpers.logResult(logs, "onCameraButtonClick", "Requesting permission", 3);
                    appRuntime.requestPermissions(permission);
                } else {
                    StaticHelpers.logResult(logs, "onCameraButtonClick", "Calling view.onScanPermissionGranted()", 3);
                    v1.navigation.getClass();
                    Intent intent1 = new Intent(v1, CameraAccessLogActivity.class);
                    Navigation.navigate(intent1, v1);
                }
                break;
            case 2:
            default:
                int initial2 = AccessLogParticipantListActivity.initialValue;
                activity.onBackPressed();
                break;
        }
    }
}
