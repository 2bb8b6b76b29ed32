/*
 * Declares the TicketCodeInputLocalDao interface, which has no members.
 */
package com.mivatix.organizer.ticketcodeinput.data;

public interface TicketCodeInputLocalDao {
}
