/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.mivatix.organizer.configcheckin.data;

public interface ConfigCheckInLocalDao {
}
