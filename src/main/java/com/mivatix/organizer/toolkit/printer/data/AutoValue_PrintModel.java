/*
 * Immutable value holding the three text lines, the ticket code and the copy count of a print job.
 * Instances are made by PrintModel.Builder.build(). That method fills this class's builder fields
 * through the setters below and passes them to the constructor. equals and hashCode cover all five
 * fields.
 */
package com.mivatix.organizer.toolkit.printer.data;

@SuppressWarnings("ALL")
final class AutoValue_PrintModel extends PrintModel {

  public final String textTop;

  public final String textCenter;

  public final String textBottom;

  public final String ticketCode;

  public final int numberOfCopies;

  /**
   * No null checks are done here. Non-null strings come from PrintModel.Builder.build(), which
   * throws before calling this constructor if any string field is null.
   */
  public AutoValue_PrintModel(
      String textTop,
      String textCenter,
      String textBottom,
      String ticketCode,
      int numberOfCopies) {
    this.textTop = textTop;
    this.textCenter = textCenter;
    this.textBottom = textBottom;
    this.ticketCode = ticketCode;
    this.numberOfCopies = numberOfCopies;
  }

  @androidx.annotation.NonNull
  @Override
  public final String getTextTop() {
    return textTop;
  }

  @androidx.annotation.NonNull
  @Override
  public final String getTextCenter() {
    return textCenter;
  }

  @androidx.annotation.NonNull
  @Override
  public final String getTextBottom() {
    return textBottom;
  }

  @androidx.annotation.NonNull
  @Override
  public final String getTicketCode() {
    return ticketCode;
  }

  @Override
  public final int getNumberOfCopies() {
    return numberOfCopies;
  }

  @Override
  public final String toString() {
    return "PrintModel{"
        + "textTop=" + textTop + ", "
        + "textCenter=" + textCenter + ", "
        + "textBottom=" + textBottom + ", "
        + "ticketCode=" + ticketCode + ", "
        + "numberOfCopies=" + numberOfCopies
        + "}";
  }

  /**
   * Any PrintModel, not only this class, is compared through its getters. Strings are compared
   * with equals and the copy count with ==.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PrintModel) {
      PrintModel that = (PrintModel) o;
      return (this.textTop.equals(that.getTextTop()))
           && (this.textCenter.equals(that.getTextCenter()))
           && (this.textBottom.equals(that.getTextBottom()))
           && (this.ticketCode.equals(that.getTicketCode()))
           && (this.numberOfCopies == that.getNumberOfCopies());
    }
    return false;
  }

  /**
   * Each of the five fields is mixed in by multiplying by 1000003 and XOR-ing its hash. The int
   * copy count is XORed in directly as its own value.
   */
  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= textTop.hashCode();
    h$ *= 1000003;
    h$ ^= textCenter.hashCode();
    h$ *= 1000003;
    h$ ^= textBottom.hashCode();
    h$ *= 1000003;
    h$ ^= ticketCode.hashCode();
    h$ *= 1000003;
    h$ ^= numberOfCopies;
    return h$;
  }

  /**
   * This builder has no build method or copy-count setter; PrintModel.Builder.build
   * creates the instance.
   */
  public static final class Builder extends PrintModel.Builder {
    public String textTop;
    public String textCenter;
    public String textBottom;
    public String ticketCode;
    /**
     * This is boxed so that null can mark it as unset. PrintModel.builder() sets it to 1, and
     * build() reports it as missing if it is null.
     */
    public Integer numberOfCopies;
    Builder() {
    }
    /**
     * Each setter returns this builder, and PrintModel.Builder.build() calls these setters to
     * write the upper-cased values back into the same fields. Null is rejected at once, so a field
     * set through a setter is never null.
     */
    @Override
    public final PrintModel.Builder setTextTop(String textTop) {
      if (textTop == null) {
        throw new NullPointerException("Null textTop");
      }
      this.textTop = textTop;
      return this;
    }
    @Override
    public final PrintModel.Builder setTextCenter(String textCenter) {
      if (textCenter == null) {
        throw new NullPointerException("Null textCenter");
      }
      this.textCenter = textCenter;
      return this;
    }
    @Override
    public final PrintModel.Builder setTextBottom(String textBottom) {
      if (textBottom == null) {
        throw new NullPointerException("Null textBottom");
      }
      this.textBottom = textBottom;
      return this;
    }
    @Override
    public final PrintModel.Builder setTicketCode(String ticketCode) {
      if (ticketCode == null) {
        throw new NullPointerException("Null ticketCode");
      }
      this.ticketCode = ticketCode;
      return this;
    }
  }

}
