/*
 * Checked exception with no members, so throwing it needs a throws clause or a catch.
 */
package com.mivatix.organizer.core.security.antiroot.exceptions.nonfatal;

public class CheckForSuCommandException extends Exception {
}
