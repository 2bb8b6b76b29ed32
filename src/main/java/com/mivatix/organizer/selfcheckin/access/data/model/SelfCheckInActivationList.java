/*
 * Empty abstract base for the list value; the $AutoValue_ subclass supplies its state.
 */
package com.mivatix.organizer.selfcheckin.access.data.model;

public abstract class SelfCheckInActivationList {

}
