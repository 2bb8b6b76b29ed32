/*
 * Checks and requests Android runtime permissions for one Activity and turns the system's answer
 * into PermissionResult objects. requestPermissions asks only for permissions not yet granted,
 * under request code 232. The Activity's result callback must pass its arguments to
 * handlePermissionResult, which handles only that code and gives the listener one result per
 * returned entry.
 */
package com.mivatix.organizer.toolkit.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AppRuntimePermissions implements RuntimePermissions {

    public final Activity activity;

    public AppRuntimePermissions(Activity activity) {
        this.activity = activity;
    }

    public final boolean isGranted(Permission permission) {
        // The permission's toString text is the name passed to the system.
        final int request = ContextCompat.checkSelfPermission(activity, permission.toString());
        return request == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestPermissions(Permission... permissions) {

        List<String> permissionList = new ArrayList<>();
        for (Permission permission : permissions) {
            // Permissions that are already granted are left out; if all are granted, the request
            // is still sent with an empty array.
            if (!isGranted(permission)) {
                permissionList.add(permission.toString());
            }
        }

        final String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);
        ActivityCompat.requestPermissions(activity, permissionArray, 232);
    }

    public final void handlePermissionResult(
            int requestCode, String[] permissions, int[] grantResults,
            RequestPermissionListener listener) {

        // Any request code other than 232 reaches no listener.
        switch (requestCode) {
            case 232:
                final ArrayList<PermissionResult> resultList = new ArrayList<>();
                // Entries are paired by index across permissions and grantResults; an empty
                // grantResults gives the listener an empty list.
                for (int i = 0; i < grantResults.length; i++) {
                    final Permission permission = Permission.fromString(permissions[i]);
                    final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    resultList.add(new PermissionResult(permission, granted));
                }
                listener.onResult(resultList);
        }
    }


    public final void handleRequestResult(
            int requestCode, String[] permissions, int[] grantResults,
            RequestPermissionListener listener) {
        handlePermissionResult(requestCode, permissions, grantResults, listener);
    }
}
