/*
 * Wrapper for the event list that downloadEvents reads from JSON.
 */
package com.mivatix.organizer.myevents.data;

import java.util.List;

public abstract class BasicEventsInfoHolder {

  public abstract List<BasicEventInfoModel> getEvents();
}
