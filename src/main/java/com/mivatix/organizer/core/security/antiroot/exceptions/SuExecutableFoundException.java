/*
 * Unchecked exception thrown by FindSuStrategy when its background check returns true.
 */
package com.mivatix.organizer.core.security.antiroot.exceptions;

public class SuExecutableFoundException extends RuntimeException {
}
