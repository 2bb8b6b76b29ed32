/*
 * Remote data object for cancelling a reservation; everything comes from BaseRemoteDao.
 */
package com.mivatix.organizer.addparticipants.choosefill.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;

public class CancelReservationDaoImp extends BaseRemoteDao {
}
