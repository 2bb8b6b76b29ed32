/*
 * Declares an empty interface; implementing it adds no methods to provide.
 */
package com.mivatix.organizer.addparticipants.choosefill.business;

public interface ChooseFillBo {
}
