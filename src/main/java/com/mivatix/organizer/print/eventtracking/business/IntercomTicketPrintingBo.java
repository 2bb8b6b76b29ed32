/*
 * Holds the printing DAO passed at construction and exposes it through a final field; there is no
 * other behavior.
 */
package com.mivatix.organizer.print.eventtracking.business;

import com.mivatix.organizer.print.eventtracking.data.IntercomTicketPrintingDaoImpl;

public class IntercomTicketPrintingBo {

	public final IntercomTicketPrintingDaoImpl dao;

	public IntercomTicketPrintingBo(IntercomTicketPrintingDaoImpl dao) {
		this.dao = dao;
	}
}
