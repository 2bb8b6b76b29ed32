/*
 * Checked exception that only carries a message and an underlying cause to its caller.
 */
package com.mivatix.organizer.eventstats.business.exceptions;

public class StatsDownloadTakesTooLongException extends Exception {

	public StatsDownloadTakesTooLongException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
