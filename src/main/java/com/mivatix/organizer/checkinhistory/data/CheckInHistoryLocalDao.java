/*
 * Declares an empty interface; it requires nothing of its implementers.
 */
package com.mivatix.organizer.checkinhistory.data;

public interface CheckInHistoryLocalDao {
}
