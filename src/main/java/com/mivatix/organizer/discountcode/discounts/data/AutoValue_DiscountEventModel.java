/*
 * Value holder for a list of discounts and a flag saying whether a discount may be created, built
 * through the nested Builder. The Builder marks unset properties with a null Boolean and a null
 * list, and build() refuses to create an instance until both are set. The constructor itself does
 * no null check. equals accepts any DiscountEventModel and compares through its getters.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import java.util.List;

final class AutoValue_DiscountEventModel extends DiscountEventModel {

  public final boolean canCreateDiscount;

  public final List discounts;

  public AutoValue_DiscountEventModel(
      List discounts,
      boolean canCreateDiscount) {
    this.canCreateDiscount = canCreateDiscount;
    this.discounts = discounts;
  }

  @Override
  public boolean getCanCreateDiscount() {
    return canCreateDiscount;
  }

  @Override
  public List getDiscounts() {
    return discounts;
  }

  @Override
  public String toString() {
    return "DiscountEventModel{"
         + "canCreateDiscount=" + canCreateDiscount + ", "
         + "discounts=" + discounts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscountEventModel) {
      DiscountEventModel that = (DiscountEventModel) o;
      return (this.canCreateDiscount == that.getCanCreateDiscount())
           && (this.discounts.equals(that.getDiscounts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= canCreateDiscount ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= discounts.hashCode();
    return h$;
  }

  public static final class Builder extends DiscountEventModel.Builder {
    /**
     * Boxed so that null can mean the flag was never set.
     */
    public Boolean canCreateDiscount;
    public List discounts;
    @Override
    public DiscountEventModel.Builder setCanCreateDiscount(boolean val) {
      canCreateDiscount = val;
      return this;
    }
    @Override
    public DiscountEventModel.Builder setDiscounts(List val) {
      if (val == null) {
        throw new NullPointerException("Null discounts");
      }
      discounts = val;
      return this;
    }
    @Override
    public DiscountEventModel build() {
      // Collects every unset property before failing, so with neither property set the message
      // reads "Missing required properties: canCreateDiscount discounts".
      String missing = "";
      if (canCreateDiscount == null) {
        missing += " canCreateDiscount";
      }
      if (discounts == null) {
        missing += " discounts";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscountEventModel(
          this.discounts, 
          this.canCreateDiscount);
    }
  }
}
