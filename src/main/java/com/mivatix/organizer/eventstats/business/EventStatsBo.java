/*
 * Declares the EventStatsBo interface, which has no members.
 */
package com.mivatix.organizer.eventstats.business;

public interface EventStatsBo {
}
