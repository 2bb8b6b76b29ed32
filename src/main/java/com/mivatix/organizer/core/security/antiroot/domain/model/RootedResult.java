/*
 * Immutable pair of flags: whether the device counts as rooted and whether a dangerous app was
 * found.
 */
package com.mivatix.organizer.core.security.antiroot.domain.model;

public class RootedResult {
   public final boolean rooted;
   public final boolean dangerous;

   public RootedResult(boolean rooted, boolean dangerous) {
      this.rooted = rooted;
      this.dangerous = dangerous;
   }
}
