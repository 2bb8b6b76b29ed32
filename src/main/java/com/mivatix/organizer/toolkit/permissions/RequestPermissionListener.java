/*
 * Receives the per-permission results once a permission request completes.
 */
package com.mivatix.organizer.toolkit.permissions;

import java.util.ArrayList;

public interface RequestPermissionListener {

    void onResult(ArrayList<PermissionResult> result);
}
