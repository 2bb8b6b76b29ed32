/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.mivatix.organizer.checkinhistory.data;

public class CheckInHistoryLocalDaoImpl {
}
