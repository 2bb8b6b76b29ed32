/*
 * Immutable value pairing the list of check-in filters with two summary flags. It is built through
 * a nested builder that refuses to build while any property is still null. Equality compares
 * through the abstract getters, so it can match any FiltersWrapperModel implementation with equal
 * values.
 */
package com.mivatix.organizer.accesslog.filters.data;

import com.mivatix.organizer.configcheckin.data.FilterModel;

import java.util.List;

final class AutoValue_FiltersWrapperModel extends FiltersWrapperModel {

  public final List<FilterModel> filters;
  public final boolean allConfigured;
  public final boolean noneConfigured;

  public AutoValue_FiltersWrapperModel(
      List<FilterModel> filters,
      boolean allConfigured,
      boolean noneConfigured) {
    // The list is stored as passed, so later changes the caller makes to it show through the
    // getter.
    this.filters = filters;
    this.allConfigured = allConfigured;
    this.noneConfigured = noneConfigured;
  }

  @Override
  public boolean isAllConfigured() {
    return allConfigured;
  }

  @Override
  public List<FilterModel> getFilters() {
    return filters;
  }

  @Override
  public boolean isNoneConfigured() {
    return noneConfigured;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FiltersWrapperModel) {
      FiltersWrapperModel that = (FiltersWrapperModel) o;
      // The list comparison uses List.equals, so both element order and element equality matter.
      return (this.filters.equals(that.getFilters()))
           && (this.allConfigured == that.isAllConfigured())
           && (this.noneConfigured == that.isNoneConfigured());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= filters.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 match Boolean.hashCode for true and false, mixed in with the usual
    // multiply-xor steps.
    h$ ^= allConfigured ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= noneConfigured ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "FiltersWrapperModel{"
         + "filters=" + filters + ", "
         + "allConfigured=" + allConfigured + ", "
         + "noneConfigured=" + noneConfigured
        + "}";
  }

  public static final class Builder extends FiltersWrapperModel.Builder {

    public List<FilterModel> filters;
    public Boolean allConfigured;
    public Boolean noneConfigured;

    @Override
    public FiltersWrapperModel build() {
      // Collects every absent name before failing, so a builder with only filters set reports
      // "Missing required properties: allConfigured noneConfigured".
      String missing = "";
      if (filters == null) {
        missing += " filters";
      }
      if (allConfigured == null) {
        missing += " allConfigured";
      }
      if (noneConfigured == null) {
        missing += " noneConfigured";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FiltersWrapperModel(
          filters,
          allConfigured,
          noneConfigured);
    }
  }

}
