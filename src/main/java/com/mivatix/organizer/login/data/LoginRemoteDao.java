/*
 * Declares the LoginRemoteDao interface, which has no members.
 */
package com.mivatix.organizer.login.data;

public interface LoginRemoteDao {
}
