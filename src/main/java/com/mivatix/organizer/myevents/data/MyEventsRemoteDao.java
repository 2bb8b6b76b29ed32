/*
 * Declares the MyEventsRemoteDao interface, which has no members.
 */
package com.mivatix.organizer.myevents.data;

public interface MyEventsRemoteDao {
}
