/*
 * Dispatches clicks for LoginActivity by the action code fixed at construction. It reads the
 * activity's loginButton field and the camera permission list held by
 * LoginActivityPermissionsDispatcher. The camera screen opens only from a click made while those
 * permissions are already held, and a pending or denied request starts nothing here.
 */
package com.mivatix.organizer.login.view;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Click listener for the login screen: action 0 opens the camera login (asking for the permission first
 * when needed), every other action triggers the login button.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    public final int action;

    /**
     * Any non-zero action needs the activity's loginButton to be set before the click, because
     * onClick dereferences it.
     */
    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                String[] permissions = LoginActivityPermissionsDispatcher.CAMERA_PERMISSIONS;
                if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
                    // The camera screen's result comes back to the activity's onActivityResult
                    // under request code 100.
                    activity.startActivityForResult(new Intent(activity, CameraLoginActivity.class), 100);
                } else {
                    // No screen opens on this click. The user's answer arrives in the activity's
                    // onRequestPermissionsResult under request code 4.
                    ActivityCompat.requestPermissions(activity, permissions, 4);
                }
                break;
            }
            case 1:
                activity.loginButton.performClick();
                break;
            case 2:
                activity.loginButton.performClick();
                break;
            case 3:
                activity.loginButton.performClick();
                break;
            default:
                activity.loginButton.performClick();
                break;
        }
    }
}
