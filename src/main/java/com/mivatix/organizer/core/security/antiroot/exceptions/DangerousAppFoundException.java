/*
 * Unchecked exception thrown by FindDangerousPackagesStrategy when a listed package is found.
 */
package com.mivatix.organizer.core.security.antiroot.exceptions;

public class DangerousAppFoundException extends RuntimeException {
}
