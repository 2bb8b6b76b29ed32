/*
 * Holds the ten DiscountModel properties in final fields and rejects null for every object
 * property at construction. The getters, toString, equals and hashCode are all built from those
 * same fields. The nested Builder collects values through setters that also reject null. Its
 * build() checks that every property, primitives included, was set, and only then passes the
 * values to AutoValue_DiscountModel. A built instance is therefore never partly filled, and equal
 * instances hash alike because both methods read the same ten fields.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import java.util.List;

/**
 * Value base of DiscountModel: every object property is required, and equality covers all ten
 * properties.
 */
abstract class $$AutoValue_DiscountModel extends DiscountModel {

  public final Long quantity;

  public final String code;

  public final Long limit;

  public final List<TicketTypeDiscountModel> ticketTypes;

  public final boolean enabled;

  public final long discountId;

  public final String description;

  public final String valueType;

  public final boolean allTickets;

  public final Long amount;

  public $$AutoValue_DiscountModel(
      Long quantity,
      String code,
      Long limit,
      List<TicketTypeDiscountModel> ticketTypes,
      boolean enabled,
      long discountId,
      String description,
      String valueType,
      boolean allTickets,
      Long amount) {
    // Each object argument is checked in declaration order, so when several are null the exception
    // names the first one; for example, a null code and a null amount fail with "Null code".
    if (quantity == null) {
      throw new NullPointerException("Null quantity");
    }
    this.quantity = quantity;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (limit == null) {
      throw new NullPointerException("Null limit");
    }
    this.limit = limit;
    if (ticketTypes == null) {
      throw new NullPointerException("Null ticketTypes");
    }
    this.ticketTypes = ticketTypes;
    // The primitive properties enabled, discountId and allTickets cannot be null, so they are
    // stored without a check.
    this.enabled = enabled;
    this.discountId = discountId;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (valueType == null) {
      throw new NullPointerException("Null valueType");
    }
    this.valueType = valueType;
    this.allTickets = allTickets;
    if (amount == null) {
      throw new NullPointerException("Null amount");
    }
    this.amount = amount;
  }

  @Override
  public Long getQuantity() {
    return quantity;
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public Long getLimit() {
    return limit;
  }

  @Override
  public List<TicketTypeDiscountModel> getTicketTypes() {
    return ticketTypes;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public long getDiscountId() {
    return discountId;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getValueType() {
    return valueType;
  }

  @Override
  public boolean isAllTickets() {
    return allTickets;
  }

  @Override
  public Long getAmount() {
    return amount;
  }

  @Override
  public String toString() {
    return "DiscountModel{"
        + "quantity=" + quantity + ", "
        + "code=" + code + ", "
        + "limit=" + limit + ", "
        + "ticketTypes=" + ticketTypes + ", "
        + "enabled=" + enabled + ", "
        + "discountId=" + discountId + ", "
        + "description=" + description + ", "
        + "valueType=" + valueType + ", "
        + "allTickets=" + allTickets + ", "
        + "amount=" + amount
        + "}";
  }

  /**
   * Accepts any DiscountModel and reads the other side through its getters, so equality does not
   * depend on the concrete class; primitives compare with == and objects with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof and falls through to false.
    if (o instanceof DiscountModel) {
      DiscountModel that = (DiscountModel) o;
      return this.quantity.equals(that.getQuantity())
          && this.code.equals(that.getCode())
          && this.limit.equals(that.getLimit())
          && this.ticketTypes.equals(that.getTicketTypes())
          && this.enabled == that.isEnabled()
          && this.discountId == that.getDiscountId()
          && this.description.equals(that.getDescription())
          && this.valueType.equals(that.getValueType())
          && this.allTickets == that.isAllTickets()
          && this.amount.equals(that.getAmount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded into the running hash by multiplying by 1000003 and XOR-ing in the
    // field's hash, in the same order that equals compares them; overflow just wraps in int
    // arithmetic. Booleans contribute 1231 for true and 1237 for false, as Boolean.hashCode does.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= quantity.hashCode();
    h$ *= 1000003;
    h$ ^= code.hashCode();
    h$ *= 1000003;
    h$ ^= limit.hashCode();
    h$ *= 1000003;
    h$ ^= ticketTypes.hashCode();
    h$ *= 1000003;
    h$ ^= enabled ? 1231 : 1237;
    h$ *= 1000003;
    // The long id is reduced to 32 bits by XOR-ing its high and low halves, as Long.hashCode does;
    // for example, discountId 5 gives 0 ^ 5 = 5.
    h$ ^= (int) ((discountId >>> 32) ^ discountId);
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= valueType.hashCode();
    h$ *= 1000003;
    h$ ^= allTickets ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= amount.hashCode();
    return h$;
  }

  /**
   * Mutable builder whose fields are boxed even for primitive properties, so null can mean "not
   * yet set"; build() relies on that to detect unset values.
   */
  static final class Builder extends DiscountModel.Builder {
    private Long quantity;
    private String code;
    private Long limit;
    private List<TicketTypeDiscountModel> ticketTypes;
    private Boolean enabled;
    private Long discountId;
    private String description;
    private String valueType;
    private Boolean allTickets;
    private Long amount;

    Builder() {
    }

    @Override
    public DiscountModel.Builder setQuantity(Long quantity) {
      if (quantity == null) {
        throw new NullPointerException("Null quantity");
      }
      this.quantity = quantity;
      return this;
    }

    @Override
    public DiscountModel.Builder setCode(String code) {
      if (code == null) {
        throw new NullPointerException("Null code");
      }
      this.code = code;
      return this;
    }

    @Override
    public DiscountModel.Builder setLimit(Long limit) {
      if (limit == null) {
        throw new NullPointerException("Null limit");
      }
      this.limit = limit;
      return this;
    }

    /**
     * The long argument is boxed into the Long field, so this setter and the other primitive
     * setters need no null check.
     */
    @Override
    public DiscountModel.Builder setDiscountId(long discountId) {
      this.discountId = discountId;
      return this;
    }

    @Override
    public DiscountModel.Builder setTicketTypes(List ticketTypes) {
      if (ticketTypes == null) {
        throw new NullPointerException("Null ticketTypes");
      }
      this.ticketTypes = ticketTypes;
      return this;
    }

    @Override
    public DiscountModel.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }

    @Override
    public DiscountModel.Builder setValueType(String valueType) {
      if (valueType == null) {
        throw new NullPointerException("Null valueType");
      }
      this.valueType = valueType;
      return this;
    }

    @Override
    public DiscountModel.Builder setAmount(Long amount) {
      if (amount == null) {
        throw new NullPointerException("Null amount");
      }
      this.amount = amount;
      return this;
    }

    @Override
    public DiscountModel.Builder setAllTickets(boolean allTickets) {
      this.allTickets = allTickets;
      return this;
    }

    @Override
    public DiscountModel.Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * Collects the name of every unset property into one message, so all gaps are reported at
     * once; for example, if only code and amount are unset, the exception reads "Missing required
     * properties: code amount".
     */
    @Override
    public DiscountModel build() {
      String missing = "";
      if (this.quantity == null) {
        missing += " quantity";
      }
      if (this.code == null) {
        missing += " code";
      }
      if (this.limit == null) {
        missing += " limit";
      }
      if (this.ticketTypes == null) {
        missing += " ticketTypes";
      }
      if (this.enabled == null) {
        missing += " enabled";
      }
      if (this.discountId == null) {
        missing += " discountId";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (this.valueType == null) {
        missing += " valueType";
      }
      if (this.allTickets == null) {
        missing += " allTickets";
      }
      if (this.amount == null) {
        missing += " amount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The argument order matches the $AutoValue_DiscountModel constructor rather than the field
      // order here. Several arguments share a type (three Strings, three Longs), so a swapped pair
      // would still compile but mix up values. Unboxing the Boolean and Long fields cannot fail,
      // because the checks above have already passed.
      return new AutoValue_DiscountModel(
          this.quantity,
          this.code,
          this.valueType,
          this.description,
          this.ticketTypes,
          this.enabled,
          this.limit,
          this.amount,
          this.allTickets,
          this.discountId);
    }
  }
}
