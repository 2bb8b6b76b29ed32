/*
 * Empty interface implemented by the local check in DAO classes.
 */
package com.mivatix.organizer.checkin.data;

public interface CheckInLocalDao {
}
