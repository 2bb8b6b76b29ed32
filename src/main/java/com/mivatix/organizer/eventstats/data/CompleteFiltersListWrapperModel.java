/*
 * Holds, in final fields, the loaded filter list and the allowsEmpty flag that matchesFilter
 * returns when no entry matches.
 */
package com.mivatix.organizer.eventstats.data;

import java.util.List;

public final class CompleteFiltersListWrapperModel {
  public final List<CompleteFilterModel> filters;
  public final boolean allowsEmpty;

  public CompleteFiltersListWrapperModel(List<CompleteFilterModel> filters, boolean allowsEmpty) {
    this.filters = filters;
    this.allowsEmpty = allowsEmpty;
  }
}
