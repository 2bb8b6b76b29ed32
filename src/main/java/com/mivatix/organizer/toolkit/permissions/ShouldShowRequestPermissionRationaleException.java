/*
 * Checked exception type with no fields or behaviour of its own.
 */
package com.mivatix.organizer.toolkit.permissions;

public class ShouldShowRequestPermissionRationaleException extends Exception {

}
