/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.mivatix.organizer.checkinhistory.business;

public interface CheckInHistoryBo {
}
