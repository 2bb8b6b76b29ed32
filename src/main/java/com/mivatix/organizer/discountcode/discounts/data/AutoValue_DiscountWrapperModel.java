/*
 * Value holder that pairs a DiscountModel with a Long count and a boolean flag, built through the
 * nested Builder. Field names differ from the getter names: getQuantity returns totalUsed and
 * isSelected returns isHeader, and the Builder setters follow the getter names. The Builder
 * rejects null arguments, and build() names every unset property.
 */
package com.mivatix.organizer.discountcode.discounts.data;

final class AutoValue_DiscountWrapperModel extends DiscountWrapperModel {

  public final Long totalUsed;

  public final DiscountModel discountModel;

  public final boolean isHeader;

  /**
   * No null checks here. equals and hashCode call methods on totalUsed and discountModel, so
   * callers that bypass the Builder must pass non-null values.
   */
  public AutoValue_DiscountWrapperModel(
      Long totalUsed,
      DiscountModel discountModel,
      boolean isHeader) {
    this.totalUsed = totalUsed;
    this.discountModel = discountModel;
    this.isHeader = isHeader;
  }

  @Override
  public Long getQuantity() {
    return totalUsed;
  }

  @Override
  public DiscountModel getDiscount() {
    return discountModel;
  }

  @Override
  public boolean isSelected() {
    return isHeader;
  }

  @Override
  public String toString() {
    return "DiscountWrapperModel{"
         + "totalUsed=" + totalUsed + ", "
         + "discountModel=" + discountModel + ", "
         + "isHeader=" + isHeader
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscountWrapperModel) {
      DiscountWrapperModel that = (DiscountWrapperModel) o;
      // Compares against any DiscountWrapperModel through its getters, so the other side may be a
      // different implementation.
      return (this.totalUsed.equals(that.getQuantity()))
           && (this.discountModel.equals(that.getDiscount()))
           && (this.isHeader == that.isSelected());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= totalUsed.hashCode();
    h$ *= 1000003;
    h$ ^= discountModel.hashCode();
    h$ *= 1000003;
    // Adds 1231 when isHeader is true and 1237 when it is false, as Boolean.hashCode does.
    h$ ^= isHeader ? 1231 : 1237;
    return h$;
  }

  public static final class Builder extends DiscountWrapperModel.Builder {
    public Long totalUsed;
    public DiscountModel discountModel;
    /**
     * Boxed so that null marks isHeader as not yet set until setSelected is called.
     */
    public Boolean isHeader;
    @Override
    public DiscountWrapperModel.Builder setQuantity(Long val) {
      if (val == null) {
        throw new NullPointerException("Null totalUsed");
      }
      totalUsed = val;
      return this;
    }
    @Override
    public DiscountWrapperModel.Builder setDiscount(DiscountModel val) {
      if (val == null) {
        throw new NullPointerException("Null discountModel");
      }
      discountModel = val;
      return this;
    }
    @Override
    public DiscountWrapperModel.Builder setSelected(boolean val) {
      isHeader = val;
      return this;
    }
    @Override
    public DiscountWrapperModel build() {
      // For example, if only setDiscount was called, the message is "Missing required properties:
      // totalUsed isHeader", with each name preceded by a space.
      String missing = "";
      if (totalUsed == null) {
        missing += " totalUsed";
      }
      if (discountModel == null) {
        missing += " discountModel";
      }
      if (isHeader == null) {
        missing += " isHeader";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DiscountWrapperModel(
          this.totalUsed, 
          this.discountModel, 
          this.isHeader);
    }
  }
}
