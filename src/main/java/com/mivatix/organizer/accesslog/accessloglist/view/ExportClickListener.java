/*
 * Handles the export-all button: on API 29 and above it exports right away. On older versions it
 * exports only if storage permissions are already granted, and otherwise asks for them with
 * request code 1. No pending request is stored here, so the permission-result handler has to start
 * the export itself.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class ExportClickListener implements View.OnClickListener {

    public final AccessLogListActivity activity;

    public ExportClickListener(AccessLogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.exportAllLists();
        } else if (Build.VERSION.SDK_INT <= 32) {
            // Storage permission is only checked below API 29
            String[] permissions = AccessLogListActivityPermissionsDispatcher.PERMISSION_EXPORT_ALL_LISTS;
            if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
                activity.exportAllLists();
            } else {
                // Request code 1 marks the export-all request, so its result can be told apart
                // from a single-item request, which uses code 2.
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        } else {
            activity.exportAllLists();
        }
    }
}
