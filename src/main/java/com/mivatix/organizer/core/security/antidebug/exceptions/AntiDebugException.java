/*
 * Unchecked exception with no message or members of its own.
 */
package com.mivatix.organizer.core.security.antidebug.exceptions;

public class AntiDebugException extends RuntimeException {
}
