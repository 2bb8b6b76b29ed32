package com.mivatix.organizer.myevents.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.domain.model.Optional;

/**
 * Remote access for the events screen, built on the shared remote base class.
 */
public class MyEventsRemoteDaoImpl extends BaseRemoteDao {

  public Optional optional;
  
}
