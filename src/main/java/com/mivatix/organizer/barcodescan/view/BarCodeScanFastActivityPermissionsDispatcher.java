/*
 * Holds a single storage-write permission in a class whose private constructor blocks
 * instantiation.
 */
package com.mivatix.organizer.barcodescan.view;

final class BarCodeScanFastActivityPermissionsDispatcher {
    public static final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private BarCodeScanFastActivityPermissionsDispatcher() {
    }
}
