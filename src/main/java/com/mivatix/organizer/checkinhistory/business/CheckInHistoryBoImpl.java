/*
 * Holds the check-in history local data access object, which is received through the constructor
 * and never replaced.
 */
package com.mivatix.organizer.checkinhistory.business;

import com.mivatix.organizer.checkinhistory.data.CheckInHistoryLocalDaoImpl;

public class CheckInHistoryBoImpl {

  public final CheckInHistoryLocalDaoImpl localDao;

  public CheckInHistoryBoImpl(CheckInHistoryLocalDaoImpl checkInHistoryLocalDao) {
    localDao = checkInHistoryLocalDao;
  }
}
