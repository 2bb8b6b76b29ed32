/*
 * Starts the export of one access-log entry, applying the same API and permission rules as the
 * export-all button. When permission is still needed, a pending request holding the activity and
 * model is saved before asking, so the export can go on once permission is granted.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;

import permissions.dispatcher.PermissionUtils;

public final class ItemExportListener {

    public final AccessLogListActivity activity;

    public ItemExportListener(AccessLogListActivity activity) {
        this.activity = activity;
    }

    public void exportItem(int editId, Object data) {
        // The data must be an AccessLogListModel, or this cast throws.
        AccessLogListModel model = (AccessLogListModel) data;

        if (Build.VERSION.SDK_INT >= 29) {
            activity.exportLog(model);
        } else if (Build.VERSION.SDK_INT <= 32) {
            // Storage permission is only checked below API 29
            String[] permissions = AccessLogListActivityPermissionsDispatcher.PERMISSION_EXPORT_LIST;
            if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
                activity.exportLog(model);
            } else {
                // The request is saved in a static field before asking for permission, so the
                // result callback knows which model to export.
                AccessLogListActivityPermissionsDispatcher.pendingRequest =
                        new AccessLogListActivityPermissionsDispatcher.AccessLogListActivityExportListPermissionRequest(activity, model);
                ActivityCompat.requestPermissions(activity, permissions, 2);
            }
        } else {
            activity.exportLog(model);
        }
    }
}
