/*
 * Declares the EventStatsRemoteDao interface, which has no members.
 */
package com.mivatix.organizer.eventstats.data;

public interface EventStatsRemoteDao {
}
