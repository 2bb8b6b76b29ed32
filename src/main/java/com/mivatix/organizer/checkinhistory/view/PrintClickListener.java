/*
 * Handles taps on the print control of the check-in history screen. On Android Q or later it asks
 * the activity's presenter to print right away. On older releases it first checks for storage
 * write permission, printing if it is held and otherwise requesting it with request code 3.
 * CheckInHistoryActivity.onRequestPermissionsResult turns that answer into a print, a settings
 * dialog or a snackbar.
 */
package com.mivatix.organizer.checkinhistory.view;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;

import permissions.dispatcher.PermissionUtils;

public final class PrintClickListener implements View.OnClickListener {

    /**
     * The activity is both how the presenter is reached and the context passed to printing and
     * permission calls.
     */
    private final CheckInHistoryActivity activity;

    public PrintClickListener(final @NonNull CheckInHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int sdk = Build.VERSION.SDK_INT;
        // From Q onward no storage permission is checked before printing; older releases go
        // through the permission check and request below.
        if (sdk >= Build.VERSION_CODES.Q) {
            ((CheckInHistoryPresenter) this.activity.presenter).printTicket(this.activity);
        } else if (sdk > Build.VERSION_CODES.S_V2) {
            ((CheckInHistoryPresenter) this.activity.presenter).printTicket(this.activity);
        } else {
            // Check if we have write permission
            if (PermissionUtils.hasSelfPermissions(this.activity, CheckInHistoryActivityPermissionsDispatcher.storagePermissions)) {
                // perform action when permission granted
                ((CheckInHistoryPresenter) this.activity.presenter).printTicket(this.activity);
            } else {
                // request permission
                ActivityCompat.requestPermissions(this.activity, CheckInHistoryActivityPermissionsDispatcher.storagePermissions, 3);
            }
        }
    }

}
