/*
 * Declares the CheckInsDetailsBo interface, which has no members.
 */
package com.mivatix.organizer.eventstats.details.checkins.business;

public interface CheckInsDetailsBo {
}
