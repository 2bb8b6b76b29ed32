/*
 * Declares the MyEventsBo interface, which has no members.
 */
package com.mivatix.organizer.myevents.business;

public interface MyEventsBo {
}
