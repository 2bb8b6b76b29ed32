/*
 * Holds a non-null list of selected tickets, with equals, hashCode and toString based on that
 * list; the nested Builder adds a selectedTickets field.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import java.util.List;

abstract class $AutoValue_SelectedTicketsModel extends SelectedTicketsModel {

  public final List selectedTickets;

  public $AutoValue_SelectedTicketsModel(
      List selectedTickets) {

    if (selectedTickets == null) {
      throw new NullPointerException("Null selectedTickets");
    }
    this.selectedTickets = selectedTickets;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectedTicketsModel) {
      // Reads the other object's field directly after the cast, so the result is decided by the
      // two lists' equals, which for standard lists compares them element by element.
      $AutoValue_SelectedTicketsModel that = ($AutoValue_SelectedTicketsModel) o;
      return this.selectedTickets.equals(that.selectedTickets);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= selectedTickets.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "SelectedTicketsModel{"
        + "selectedTickets=" + selectedTickets
        + "}";
  }

  public static final class Builder extends SelectedTicketsModel.Builder {
    public List selectedTickets;
  }

}
