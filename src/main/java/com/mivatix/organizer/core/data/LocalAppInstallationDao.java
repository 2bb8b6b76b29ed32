/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.core.data;

public interface LocalAppInstallationDao {
}
