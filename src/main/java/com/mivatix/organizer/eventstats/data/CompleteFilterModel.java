/*
 * Abstract type for a check-in configuration id paired with a FilterModel.
 */
package com.mivatix.organizer.eventstats.data;

public abstract class CompleteFilterModel {

  public abstract static class Builder {
  }
}
