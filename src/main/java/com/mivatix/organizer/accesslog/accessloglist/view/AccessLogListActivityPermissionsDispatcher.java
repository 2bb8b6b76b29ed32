/*
 * Holds the storage permission arrays and the single-list export waiting for an answer on the
 * access-log list screen. proceed asks the system for the permission with request code 2, and
 * grant runs the export of the held list on the activity, if the activity is still alive.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import androidx.core.app.ActivityCompat;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

abstract class AccessLogListActivityPermissionsDispatcher {

    /**
     * Checked before exporting every list below API 29 and requested with code 1.
     */
    public static final String[] PERMISSION_EXPORT_ALL_LISTS =
            new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Checked before exporting one list below API 29 and requested with code 2.
     */
    public static final String[] PERMISSION_EXPORT_LIST =
            new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * The single-list export waiting for the answer to request code 2.
     */
    public static GrantableRequest pendingRequest;

    public static final class AccessLogListActivityExportListPermissionRequest implements GrantableRequest {
        /**
         * A weak reference, so a request kept in the static field does not keep a finished
         * activity in memory; proceed and grant do nothing once it has been collected.
         */
        public final WeakReference<AccessLogListActivity> activityRef;
        /**
         * The list to export once the permission is granted.
         */
        public final AccessLogListModel model;

        public AccessLogListActivityExportListPermissionRequest(AccessLogListActivity target, AccessLogListModel model) {
            this.activityRef = new WeakReference<>(target);
            this.model = model;
        }

        @Override
        public void proceed() {
            AccessLogListActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_EXPORT_LIST, 2);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            AccessLogListActivity target = activityRef.get();
            if (target == null) return;
            target.exportLog(model);
        }
    }
}
