/*
 * Pairs one permission with whether the system granted it in a request result.
 */
package com.mivatix.organizer.toolkit.permissions;

public class PermissionResult {

    public final Permission permission;
    public final boolean granted;

    public PermissionResult(Permission permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }
}
