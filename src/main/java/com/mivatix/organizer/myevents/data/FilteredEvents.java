/*
 * Pair of upcoming and past event lists. of() takes ArrayLists and stores them as given, while the
 * getters expose them as List.
 */
package com.mivatix.organizer.myevents.data;

import java.util.ArrayList;
import java.util.List;

public abstract class FilteredEvents {

  public static FilteredEvents of(ArrayList<BasicEventInfoModel> upcomingEvents, ArrayList<BasicEventInfoModel> pastEvents) {
    return new AutoValue_FilteredEvents(upcomingEvents, pastEvents);
  }

  public abstract List<BasicEventInfoModel> getUpcomingEvents();
  public abstract List<BasicEventInfoModel> getPastEvents();
}
