/*
 * Immutable value holding an event id and an activated flag. equals compares both fields, and
 * hashCode mixes them with the 1000003 multiplier.
 */
package com.mivatix.organizer.selfcheckin.access.data.model;

import app.callbacks.StaticHelpers;

abstract class $AutoValue_SelfCheckInActivationModel extends SelfCheckInActivationModel {

	public final long eventId;
	public final boolean activated;

	public $AutoValue_SelfCheckInActivationModel(
			long eventId,
			boolean activated) {
		this.eventId = eventId;
		this.activated = activated;
	}

	@Override public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SelfCheckInActivationModel) {
			$AutoValue_SelfCheckInActivationModel that = ($AutoValue_SelfCheckInActivationModel) o;
			return (this.eventId == that.eventId)
					&& (this.activated == that.activated);
		}
		return false;
	}

	/**
	 * The long is folded by XORing its high 32 bits into its low 32 bits. The flag contributes
	 * 1231 or 1237, the same values Boolean.hashCode uses.
	 */
	@Override public final int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= (int) ((eventId >>> 32) ^ eventId);
		h *= 1000003;
		h ^= activated ? 1231 : 1237;
		return h;
	}

	/**
	 * The text starts with "SelfCheckInActivationModel{eventId=", then the id and ", activated=".
	 * Appending the flag and "}" is left to StaticHelpers.appendAndClose.
	 */
	@Override public final String toString() {
		return StaticHelpers.appendAndClose(new StringBuilder("SelfCheckInActivationModel{eventId=")
				.append(eventId)
				.append(", activated="), activated, "}");
	}

}
