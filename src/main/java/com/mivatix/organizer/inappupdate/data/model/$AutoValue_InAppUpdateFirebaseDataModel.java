/*
 * Immutable holder for the two version strings, with equality, hashing and text built only from
 * those two fields; either field may be null.
 */
package com.mivatix.organizer.inappupdate.data.model;

abstract class $AutoValue_InAppUpdateFirebaseDataModel extends InAppUpdateFirebaseDataModel {

  public final String versionImmediate;

  public final String versionFlexible;

  public $AutoValue_InAppUpdateFirebaseDataModel(
      String versionImmediate,
      String versionFlexible) {
    this.versionImmediate = versionImmediate;
    this.versionFlexible = versionFlexible;
  }

  @Override
  public final String getVersionImmediate() {
    return versionImmediate;
  }

  @Override
  public final String getVersionFlexible() {
    return versionFlexible;
  }

  @Override
  public final String toString() {
    return "InAppUpdateFirebaseDataModel{"
        + "versionImmediate=" + versionImmediate + ", "
        + "versionFlexible=" + versionFlexible
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InAppUpdateFirebaseDataModel) {
      InAppUpdateFirebaseDataModel that = (InAppUpdateFirebaseDataModel) o;
      // Compares against any InAppUpdateFirebaseDataModel through its getters, so an instance of
      // another subclass with equal strings is equal, and two nulls count as equal.
      return (this.versionImmediate == null ? that.getVersionImmediate() == null : this.versionImmediate.equals(that.getVersionImmediate()))
           && (this.versionFlexible == null ? that.getVersionFlexible() == null : this.versionFlexible.equals(that.getVersionFlexible()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds each field in order: multiply by 1000003, then XOR in the field's hash, with null
    // adding 0, so equal objects hash alike and swapping the two strings usually changes the
    // result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (versionImmediate == null) ? 0 : this.versionImmediate.hashCode();
    h$ *= 1000003;
    h$ ^= (versionFlexible == null) ? 0 : this.versionFlexible.hashCode();
    return h$;
  }

}
