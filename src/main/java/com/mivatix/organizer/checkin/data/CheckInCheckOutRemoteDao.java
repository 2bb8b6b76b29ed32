/*
 * Declares an interface that only inherits whatever CheckInRemoteDao declares.
 */
package com.mivatix.organizer.checkin.data;

public interface CheckInCheckOutRemoteDao extends CheckInRemoteDao {
}
