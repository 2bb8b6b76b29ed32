/*
 * Declares the LastSyncTimestampDao interface, which has no members.
 */
package com.mivatix.organizer.syncparticipants.data.file;

public interface LastSyncTimestampDao {
}
