/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.checkin.business;

public interface CheckInBo {
}
