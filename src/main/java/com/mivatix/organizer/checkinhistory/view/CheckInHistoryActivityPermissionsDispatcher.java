/*
 * Holds the single storage write permission that the print click path checks and requests and that
 * the activity names when deciding whether to show a rationale.
 */
package com.mivatix.organizer.checkinhistory.view;

import android.Manifest;

abstract class CheckInHistoryActivityPermissionsDispatcher {

    public final static String[] storagePermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

}
