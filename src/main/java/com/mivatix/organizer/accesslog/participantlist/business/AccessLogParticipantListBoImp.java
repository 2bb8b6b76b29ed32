/*
 * Holds the participant list screen's two data access objects and a current filter that starts as
 * Optional.EMPTY, and only stores them.
 */
package com.mivatix.organizer.accesslog.participantlist.business;

import com.mivatix.organizer.accesslog.participantlist.data.AccessLogParticipantListLocalDaoImp;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsLocalDaoImpl;

public class AccessLogParticipantListBoImp {

  public final AccessLogParticipantListLocalDaoImp participantListDao;
  public final EventStatsLocalDaoImpl eventStatsDao;
  /**
   * Not final, so it can be replaced, and it starts empty so that "no filter set" can be told
   * apart from a set filter.
   */
  public Optional filter;

  public AccessLogParticipantListBoImp(
      AccessLogParticipantListLocalDaoImp participantListDao,
      EventStatsLocalDaoImpl eventStatsDao) {

    this.filter = Optional.EMPTY;

    this.participantListDao = participantListDao;
    this.eventStatsDao = eventStatsDao;
  }
}
