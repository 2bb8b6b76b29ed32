/*
 * Concrete ticket value: an id, a name, a description, three quantities, and net, fee and price
 * values as strings.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

final class AutoValue_TicketModel extends $AutoValue_TicketModel {

  AutoValue_TicketModel(Long id, String name, String description, Long availableQuantity,
      Long maxQuantity, Long minQuantity, String netValue, String feeValue, String priceValue) {
    super(id, name, description, availableQuantity, maxQuantity, minQuantity, netValue, feeValue,
        priceValue);
  }
}
