package com.mivatix.organizer.addparticipants.summary.business;

import com.mivatix.organizer.addparticipants.choosetickets.data.ChooseTicketsRemoteDaoImp;

/**
 * Business object of the summary screen; the order is completed through the manual-order remote
 * data access.
 */
public class ParticipantsDataSummaryBoImpl implements ParticipantsDataSummaryBo {

  public final ChooseTicketsRemoteDaoImp remoteDao;

  /**
   * Takes the remote data access from the caller; the summary activity passes a new
   * ChooseTicketsRemoteDaoImp.
   */
  public ParticipantsDataSummaryBoImpl(ChooseTicketsRemoteDaoImp remoteDao) {
    this.remoteDao = remoteDao;
  }
}
