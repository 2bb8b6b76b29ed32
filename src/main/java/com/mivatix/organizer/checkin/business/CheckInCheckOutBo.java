/*
 * Declares an interface that only inherits whatever CheckInBo declares.
 */
package com.mivatix.organizer.checkin.business;

public interface CheckInCheckOutBo extends CheckInBo {
}
