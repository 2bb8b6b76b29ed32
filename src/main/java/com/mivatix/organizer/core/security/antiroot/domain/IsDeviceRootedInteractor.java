/*
 * Keeps only the remote config helper it is given; the BeerInteractor argument is accepted but not
 * stored, and the class declares no methods.
 */
package com.mivatix.organizer.core.security.antiroot.domain;

import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;

public class IsDeviceRootedInteractor {
   public final FirebaseRemoteConfigHelper remoteConfigHelper;

   public IsDeviceRootedInteractor(BeerInteractor beerInteractor, FirebaseRemoteConfigHelper remoteConfigHelper) {
      this.remoteConfigHelper = remoteConfigHelper;
   }
}
