/*
 * Declares the UserUpdatePreferenceRepository interface, which has no members.
 */
package com.mivatix.organizer.inappupdate.domain.repository;

public interface UserUpdatePreferenceRepository {
}
