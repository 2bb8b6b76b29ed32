/*
 * Declares the IntercomTicketPrintingDao interface, which has no members.
 */
package com.mivatix.organizer.print.eventtracking.data;

public interface IntercomTicketPrintingDao {
}
