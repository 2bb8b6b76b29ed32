package com.mivatix.organizer.addparticipants.choosetickets.data;

import java.util.List;

/**
 * Body of POST startManualOrder: the chosen quantity of each ticket type, as TicketUploadModel
 * items.
 */
public abstract class SelectedTicketsModel {

  public static Builder builder() {
    return new $AutoValue_SelectedTicketsModel.Builder();
  }

  public abstract static class Builder {

    /**
     * Casts this to the $AutoValue builder, so only builders from builder() work; any other
     * subclass throws ClassCastException.
     */
    public Builder setSelectedTickets(List selectedTickets) {
      (($AutoValue_SelectedTicketsModel.Builder) this).selectedTickets = selectedTickets;
      return this;
    }

    public SelectedTicketsModel build() {
      return new AutoValue_SelectedTicketsModel((($AutoValue_SelectedTicketsModel.Builder) this).selectedTickets);
    }
  }
}
