/*
 * Declares the SyncRemoteDao interface, which has no members.
 */
package com.mivatix.organizer.syncparticipants.data;

public interface SyncRemoteDao {
}
