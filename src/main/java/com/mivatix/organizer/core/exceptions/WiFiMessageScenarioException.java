package com.mivatix.organizer.core.exceptions;

/**
 * Non-final checked exception with no message; the type itself is the signal.
 */
public class WiFiMessageScenarioException extends Exception {

}
