/*
 * Immutable holder for two event lists, upcoming and past. It stores the ArrayLists exactly as
 * passed and returns those same instances from its getters, so callers share and can change them.
 */
package com.mivatix.organizer.myevents.data;

import java.util.ArrayList;
import java.util.List;

final class AutoValue_FilteredEvents extends FilteredEvents {

  public final ArrayList<BasicEventInfoModel> upcomingEvents;
  public final ArrayList<BasicEventInfoModel> pastEvents;

  public AutoValue_FilteredEvents(
      ArrayList<BasicEventInfoModel> upcomingEvents,
      ArrayList<BasicEventInfoModel> pastEvents) {
    // Neither list is checked here, yet equals, hashCode and toString call methods on both, so
    // both must be non-null.
    this.upcomingEvents = upcomingEvents;
    this.pastEvents = pastEvents;
  }

  @Override
  public List<BasicEventInfoModel> getUpcomingEvents() {
    return upcomingEvents;
  }

  @Override
  public List<BasicEventInfoModel> getPastEvents() {
    return pastEvents;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FilteredEvents) {
      FilteredEvents that = (FilteredEvents) o;
      // Uses List.equals, so element order matters and each element is compared with
      // BasicEventInfoModel's own equals.
      return (this.upcomingEvents.equals(that.getUpcomingEvents()))
           && (this.pastEvents.equals(that.getPastEvents()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= upcomingEvents.hashCode();
    h *= 1000003;
    h ^= pastEvents.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "FilteredEvents{"
         + "upcomingEvents=" + upcomingEvents + ", "
         + "pastEvents=" + pastEvents
        + "}";
  }

}
