/*
 * Empty interface implemented by the remote check in DAO classes.
 */
package com.mivatix.organizer.checkin.data;

public interface CheckInRemoteDao {

}
