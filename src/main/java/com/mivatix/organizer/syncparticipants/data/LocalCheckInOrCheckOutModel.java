/*
 * Holds a ticket code, a check-in or check-out action and a time, created through a Builder that
 * presets all three so callers need set only what differs.
 */
package com.mivatix.organizer.syncparticipants.data;

import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;

public abstract class LocalCheckInOrCheckOutModel {

	public static LocalCheckInOrCheckOutModel.Builder builder() {
		return new $AutoValue_LocalCheckInOrCheckOutModel.Builder()
			.setTime(0L)
			.setAction(EnumCheckInOrCheckOut.CHECK_IN)
			.setTxtNumber("");
	}

	abstract public static class Builder {
		public abstract LocalCheckInOrCheckOutModel build();
		public abstract LocalCheckInOrCheckOutModel.Builder setTxtNumber(String value);
		public abstract LocalCheckInOrCheckOutModel.Builder setTime(long value);
		public abstract LocalCheckInOrCheckOutModel.Builder setAction(EnumCheckInOrCheckOut val);
	}

	/**
	 * Each getter casts this to the generated subclass to read its field directly, so calling one
	 * on any other subclass throws ClassCastException.
	 */
	public final String getTicketCode() {
		return (($AutoValue_LocalCheckInOrCheckOutModel) this).ticketCode;
	}

	public final EnumCheckInOrCheckOut getType() {
		return (($AutoValue_LocalCheckInOrCheckOutModel) this).type;
	}

	public final long getTimeInSeconds() {
		return (($AutoValue_LocalCheckInOrCheckOutModel) this).timeInSeconds;
	}
}
