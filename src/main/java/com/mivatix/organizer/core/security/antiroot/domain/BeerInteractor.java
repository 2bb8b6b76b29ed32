/*
 * Empty class; IsDeviceRootedInteractor takes one in its constructor but does not keep it.
 */
package com.mivatix.organizer.core.security.antiroot.domain;

public class BeerInteractor {
}
