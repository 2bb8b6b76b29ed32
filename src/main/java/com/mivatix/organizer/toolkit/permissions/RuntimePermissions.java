/*
 * Marker type with no members, implemented by AppRuntimePermissions.
 */
package com.mivatix.organizer.toolkit.permissions;

public interface RuntimePermissions {
}
