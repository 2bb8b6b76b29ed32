/*
 * Empty type; SecurityStrategy takes an instance of it as its debug check.
 */
package com.mivatix.organizer.core.security.antidebug;

public class AntiDebugStrategy {
}
