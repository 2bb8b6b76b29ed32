package com.mivatix.organizer.toolkit.permissions;

import android.Manifest;

/**
 * The runtime permissions the app asks for; toString() gives the Android permission name.
 */
public enum Permission {
    CAMERA(Manifest.permission.CAMERA),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    public final String androidName;

    Permission(String androidName) {
        this.androidName = androidName;
    }

    /**
     * The constant whose Android name is the given one, or null for a permission the app does not
     * ask for.
     */
    public static Permission fromString(String androidName) {
        // A null name matches no constant and gives null.
        for (Permission permission : values()) {
            if (permission.androidName.equals(androidName)) {
                return permission;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Overridden, so string concatenation and permission requests get the Android name, not
        // the constant name.
        return androidName;
    }
}
