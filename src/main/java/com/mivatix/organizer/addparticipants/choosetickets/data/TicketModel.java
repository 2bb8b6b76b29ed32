package com.mivatix.organizer.addparticipants.choosetickets.data;

/**
 * One ticket type on sale for a manual order; the values are the server's decimal strings.
 */
public abstract class TicketModel {

  public abstract Long getId();

  public abstract String getName();

  public abstract String getDescription();

  public abstract Long getAvailableQuantity();

  public abstract Long getMaxQuantity();

  public abstract Long getMinQuantity();

  public abstract String getOrganizerValue();

  public abstract String getMivatixValue();

  public abstract String getSaleValue();

  /**
   * The price the buyer pays, that is the sale value.
   */
  public String getPrice() {
    // Overriding getSaleValue changes the price as well; the value stays the server's string,
    // unparsed.
    return getSaleValue();
  }
}
