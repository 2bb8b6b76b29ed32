package com.mivatix.organizer.core.exceptions;

/**
 * Checked exception with no message or cause; only its type is signalled.
 */
public final class UnexpectedUserBehaviorReportedByDeviceSensorsException extends Exception {

}
