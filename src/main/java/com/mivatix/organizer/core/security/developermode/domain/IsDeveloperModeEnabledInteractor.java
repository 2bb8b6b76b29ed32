/*
 * Abstract class with no members; it serves only as a type to extend.
 */
package com.mivatix.organizer.core.security.developermode.domain;

public abstract class IsDeveloperModeEnabledInteractor {
}
