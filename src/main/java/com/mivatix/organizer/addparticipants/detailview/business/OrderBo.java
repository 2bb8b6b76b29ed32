/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.mivatix.organizer.addparticipants.detailview.business;

public interface OrderBo {
}
