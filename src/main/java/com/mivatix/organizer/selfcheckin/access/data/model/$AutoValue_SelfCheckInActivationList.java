/*
 * Immutable value holding a non-null list of activation models. Equality, hash and string form all
 * depend only on that list.
 */
package com.mivatix.organizer.selfcheckin.access.data.model;

import java.util.List;

abstract class $AutoValue_SelfCheckInActivationList extends SelfCheckInActivationList {

	public final List<SelfCheckInActivationModel> list;

	/**
	 * A null list is rejected here, so list is never null afterwards.
	 */
	public $AutoValue_SelfCheckInActivationList(List<SelfCheckInActivationModel> list) {
		if (list == null) {
			throw new NullPointerException("Null list");
		}
		this.list = list;
	}

	@Override public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SelfCheckInActivationList) {
			// The cast assumes every SelfCheckInActivationList is this generated type.
			$AutoValue_SelfCheckInActivationList that = ($AutoValue_SelfCheckInActivationList) o;
			return (this.list.equals(that.list));
		}
		return false;
	}

	/**
	 * Multiplies by 1000003, then XORs in the list hash. For an empty list, whose hash is 1, the
	 * result is 1000003 ^ 1 = 1000002.
	 */
	@Override public final int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= list.hashCode();
		return h;
	}

	@Override public final String toString() {
		return "SelfCheckInActivationList{"
				+ "list=" + list
				+ "}";
	}

}
