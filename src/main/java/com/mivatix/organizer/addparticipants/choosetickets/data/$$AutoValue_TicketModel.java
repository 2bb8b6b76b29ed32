/*
 * Holds one ticket's id, name, description, three quantities and three money values kept as
 * strings, all in final fields behind the TicketModel getters. The constructor rejects a null in
 * any of the nine, so every getter returns non-null, and equals, hashCode and toString all cover
 * the same nine values.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import app.callbacks.StaticHelpers;

abstract class $$AutoValue_TicketModel extends TicketModel {

  public final Long id;
  public final String name;
  public final String description;
  public final Long availableQuantity;
  public final Long maxQuantity;
  public final Long minQuantity;
  public final String organizerValue;
  public final String mivatixValue;
  public final String saleValue;

  public $$AutoValue_TicketModel(
      Long id,
      String name,
      String description,
      Long availableQuantity,
      Long maxQuantity,
      Long minQuantity,
      String organizerValue,
      String mivatixValue,
      String saleValue) {

    // The checks run in parameter order and each throws NullPointerException naming its field, so
    // with both id and name null the message is "Null id".
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;

    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;

    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;

    if (availableQuantity == null) {
      throw new NullPointerException("Null availableQuantity");
    }
    this.availableQuantity = availableQuantity;

    if (maxQuantity == null) {
      throw new NullPointerException("Null maxQuantity");
    }
    this.maxQuantity = maxQuantity;

    if (minQuantity == null) {
      throw new NullPointerException("Null minQuantity");
    }
    this.minQuantity = minQuantity;

    if (organizerValue == null) {
      throw new NullPointerException("Null organizerValue");
    }
    this.organizerValue = organizerValue;

    if (mivatixValue == null) {
      throw new NullPointerException("Null mivatixValue");
    }
    this.mivatixValue = mivatixValue;

    if (saleValue == null) {
      throw new NullPointerException("Null saleValue");
    }
    this.saleValue = saleValue;
  }

  @Override
  public final Long getAvailableQuantity() {
    return availableQuantity;
  }

  @Override
  public final String getDescription() {
    return description;
  }

  @Override
  public final Long getId() {
    return id;
  }

  @Override
  public final Long getMaxQuantity() {
    return maxQuantity;
  }

  @Override
  public final Long getMinQuantity() {
    return minQuantity;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketModel) {
      // Compares with any TicketModel through its getters, not its fields, and needs all nine
      // values to match; the money values are compared as text, so "10.0" and "10" count as
      // different.
      TicketModel that = (TicketModel) o;
      return this.id.equals(that.getId())
          && this.name.equals(that.getName())
          && this.description.equals(that.getDescription())
          && this.availableQuantity.equals(that.getAvailableQuantity())
          && this.maxQuantity.equals(that.getMaxQuantity())
          && this.minQuantity.equals(that.getMinQuantity())
          && this.organizerValue.equals(that.getOrganizerValue())
          && this.mivatixValue.equals(that.getMivatixValue())
          && this.saleValue.equals(that.getSaleValue());
    }
    return false;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final String getOrganizerValue() {
    return organizerValue;
  }

  @Override
  public final String getSaleValue() {
    return saleValue;
  }

  @Override
  public final int hashCode() {
    // Starts at 1 and, for each field in turn, multiplies by 1000003 and then xors in that field's
    // hash, letting int overflow wrap; tickets that are equal under equals have equal field values
    // and so get the same hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= availableQuantity.hashCode();
    h$ *= 1000003;
    h$ ^= maxQuantity.hashCode();
    h$ *= 1000003;
    h$ ^= minQuantity.hashCode();
    h$ *= 1000003;
    h$ ^= organizerValue.hashCode();
    h$ *= 1000003;
    h$ ^= mivatixValue.hashCode();
    h$ *= 1000003;
    h$ ^= saleValue.hashCode();
    return h$;
  }

  @Override
  public final String getMivatixValue() {
    return mivatixValue;
  }

  @Override
  public final String toString() {
    // Appends each field as name=value in declaration order, then hands the builder, the sale
    // value and the closing brace to StaticHelpers.buildString.
    return StaticHelpers.buildString(new StringBuilder("TicketModel{id=").append(id)
        .append(", name=").append(name)
        .append(", description=").append(description)
        .append(", availableQuantity=").append(availableQuantity)
        .append(", maxQuantity=").append(maxQuantity)
        .append(", minQuantity=").append(minQuantity)
        .append(", organizerValue=").append(organizerValue)
        .append(", mivatixValue=").append(mivatixValue)
        .append(", saleValue="), saleValue, "}");
  }

}
