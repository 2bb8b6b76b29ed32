/*
 * Holds the prepared data for one ticket sales graph in four final fields set once by the
 * constructor. The fields use raw types, so element types are fixed only by whoever builds the
 * model.
 */
package com.mivatix.organizer.eventstats.details.data;

import com.mivatix.organizer.core.domain.model.Optional;

import java.util.ArrayList;
import java.util.List;

public final class TicketSalesGraphModel {

    public final Optional indexOfOthers;
    public final Optional othersQuantity;
    public final ArrayList entries;
    public final List sortedTickets;

    public TicketSalesGraphModel(Optional indexOfOthers, Optional othersQuantity, ArrayList entries, List sortedTickets) {
        super();
        this.entries = entries;
        this.indexOfOthers = indexOfOthers;
        this.othersQuantity = othersQuantity;
        this.sortedTickets = sortedTickets;
    }

    @Override
    public final String toString() {
        // Prints only the sizes of entries and sortedTickets, not their contents, and needs all
        // four fields to be non-null.
        return "TicketSalesGraphModel { indexOfOthers: " + this.indexOfOthers.toString() + ", othersQuantity: " + this.othersQuantity.toString() + ", entries.size: " + this.entries.size() + ", sortedTickets.size: " + this.sortedTickets.size() + " }";
    }

}
