/*
 * Stores a ticket type's name and id in final fields and rejects null for either, both in the
 * constructor and in the Builder's setters. equals and hashCode are built from the two values.
 * Builder.build reports every unset property before it hands both to
 * AutoValue_TicketTypeDiscountModel.
 */
package com.mivatix.organizer.discountcode.discounts.data;

/**
 * Value base of TicketTypeDiscountModel: name and id are required, and equality covers both, so a
 * ticket type built from TicketTypeModel equals the one built from a discount's apply_to list.
 */
abstract class $$AutoValue_TicketTypeDiscountModel extends TicketTypeDiscountModel {

  public final String name;

  public final Long id;

  public $$AutoValue_TicketTypeDiscountModel(
      String name,
      Long id) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    // The message names ticketTypeId, the property name used by the getter and the Builder, not
    // the field name id.
    if (id == null) {
      throw new NullPointerException("Null ticketTypeId");
    }
    this.id = id;
  }

  @Override
  public Long getTicketTypeId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "TicketTypeDiscountModel{"
        + "ticketTypeId=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketTypeDiscountModel) {
      TicketTypeDiscountModel that = (TicketTypeDiscountModel) o;
      // Compared through the getters, so any TicketTypeDiscountModel with the same id and name is
      // equal, whatever its subclass.
      return this.id.equals(that.getTicketTypeId())
          && this.name.equals(that.getName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiply-then-xor mixing. For id 7L, Long's hash is 7, so h becomes 1000003 ^ 7 = 1000004.
    // It is multiplied again before name's hash is folded in, so swapping the values between the
    // fields changes the result.
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

  static final class Builder extends TicketTypeDiscountModel.Builder {
    private Long ticketTypeId;
    private String name;

    Builder() {
    }

    @Override
    public TicketTypeDiscountModel.Builder setTicketTypeId(Long ticketTypeId) {
      if (ticketTypeId == null) {
        throw new NullPointerException("Null ticketTypeId");
      }
      this.ticketTypeId = ticketTypeId;
      return this;
    }

    @Override
    public TicketTypeDiscountModel.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }

    @Override
    public TicketTypeDiscountModel build() {
      // Both properties are checked before throwing, so the message lists every unset one, e.g. "
      // ticketTypeId name" when neither setter was called.
      String missing = "";
      if (this.ticketTypeId == null) {
        missing += " ticketTypeId";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The constructor takes name before id, the reverse of the order in which the Builder checks
      // them.
      return new AutoValue_TicketTypeDiscountModel(
          this.name,
          this.ticketTypeId);
    }
  }
}
