/*
 * Holds the print permission state shared with SeeParticipantsDetailsActivity: the storage
 * permission list, a single static pending request, and a request type that holds the activity
 * weakly together with a row position.
 */
package com.mivatix.organizer.addparticipants.detailview.view;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

abstract class SeeParticipantsDetailsActivityPermissionsDispatcher {
    public static final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    public static GrantableRequest pendingRequest;

    public static final class SeeParticipantsDetailsActivityPrintPermissionRequest implements GrantableRequest {
        /**
         * The weak reference lets a finished activity be collected while its request waits;
         * proceed and grant do nothing once it is gone.
         */
        public final WeakReference activityRef;
        public final int requestCode;

        public SeeParticipantsDetailsActivityPrintPermissionRequest(SeeParticipantsDetailsActivity activity, int requestCode) {
            this.activityRef = new WeakReference<>(activity);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            SeeParticipantsDetailsActivity activity = (SeeParticipantsDetailsActivity) activityRef.get();
            if (activity == null) return;
            // Asks again with code 5, the code that onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(activity, permissions, 5);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            SeeParticipantsDetailsActivity activity = (SeeParticipantsDetailsActivity) activityRef.get();
            if (activity == null) return;
            activity.checkInAndPrint(requestCode);
        }
    }
}
