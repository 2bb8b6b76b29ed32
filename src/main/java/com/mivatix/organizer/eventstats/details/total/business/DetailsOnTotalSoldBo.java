/*
 * Declares an interface that adds no members to BaseTicketTypeDetailsBo.
 */
package com.mivatix.organizer.eventstats.details.total.business;

import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBo;

public interface DetailsOnTotalSoldBo extends BaseTicketTypeDetailsBo {
}
