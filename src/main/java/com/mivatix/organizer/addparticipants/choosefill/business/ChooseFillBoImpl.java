/*
 * Holds the cancel-reservation data object that the choose-fill presenter receives; it adds no
 * behaviour of its own.
 */
package com.mivatix.organizer.addparticipants.choosefill.business;

import com.mivatix.organizer.addparticipants.choosefill.data.CancelReservationDaoImp;

public class ChooseFillBoImpl {

  public final CancelReservationDaoImp cancelReservationDao;

  public ChooseFillBoImpl(CancelReservationDaoImp cancelReservationDao) {
    this.cancelReservationDao = cancelReservationDao;
  }
}
