/*
 * Holds the camera permission array shared by LoginActivity's permission checks and requests.
 */
package com.mivatix.organizer.login.view;

abstract class LoginActivityPermissionsDispatcher {

    public static final String[] CAMERA_PERMISSIONS =
            new String[] {"android.permission.CAMERA"};
}
