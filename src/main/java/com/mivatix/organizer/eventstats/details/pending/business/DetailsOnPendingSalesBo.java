/*
 * Declares an interface that adds no members to BaseTicketTypeDetailsBo.
 */
package com.mivatix.organizer.eventstats.details.pending.business;

import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBo;

public interface DetailsOnPendingSalesBo extends BaseTicketTypeDetailsBo {
}
