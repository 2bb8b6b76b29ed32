/*
 * Declares the SelfCheckInActivationBo interface, which has no members.
 */
package com.mivatix.organizer.selfcheckin.access.business;

public interface SelfCheckInActivationBo {
}
