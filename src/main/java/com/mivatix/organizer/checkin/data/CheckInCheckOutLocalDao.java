/*
 * Declares an interface that only inherits whatever CheckInLocalDao declares.
 */
package com.mivatix.organizer.checkin.data;

public interface CheckInCheckOutLocalDao extends CheckInLocalDao {
}
