package com.mivatix.organizer.addparticipants.choosetickets.data;

/**
 * One item of SelectedTicketsModel: a ticket type and how many of it to reserve.
 */
public abstract class TicketUploadModel {

  public abstract long getTicketId();

  public abstract long getQuantity();

  /**
   * Both properties are required; build() throws IllegalStateException naming the unset ones.
   */
  public static Builder builder() {
    return new AutoValue_TicketUploadModel.Builder();
  }

  public abstract static class Builder {

    /**
     * Sets the ticket id.
     */
    public abstract Builder setMaximum(Long ticketId);

    /**
     * Sets the quantity to reserve.
     */
    public abstract Builder setMinimum(Long quantity);

    public abstract TicketUploadModel build();
  }
}
