/*
 * Immutable value describing one item ready for printing: an identifier, a copy count, three text
 * lines, an optional QR bitmap and a ticket code. Identifier and copy count have no getters on
 * ReadyToPrintModel, so equals reads them from the other object through a cast. The nested
 * Builder's build() rejects a null in any field except qrCode before it calls the constructor.
 */
package com.mivatix.organizer.toolkit.printer.data;

import android.graphics.Bitmap;

@SuppressWarnings("ALL")
final class AutoValue_ReadyToPrintModel extends ReadyToPrintModel {

  /**
   * The parent declares no getter for this field or the next one, so they can only be read from
   * the fields of this class.
   */
  public final String identifier;

  /**
   * Boxed, so equals and hashCode call methods on it, and build() can treat null as missing.
   */
  public final Integer numberOfCopies;

  public final String textTop;

  public final String textCenter;

  public final String textBottom;

  public final Bitmap qrCode;

  public final String ticketCode;

  /**
   * Only qrCode may be null here. build() guarantees that the other six arguments are non-null.
   */
  public AutoValue_ReadyToPrintModel(
      String identifier,
      Integer numberOfCopies,
      String textTop,
      String textCenter,
      String textBottom,
      @androidx.annotation.Nullable Bitmap qrCode,
      String ticketCode) {
    this.identifier = identifier;
    this.numberOfCopies = numberOfCopies;
    this.textTop = textTop;
    this.textCenter = textCenter;
    this.textBottom = textBottom;
    this.qrCode = qrCode;
    this.ticketCode = ticketCode;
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

  @androidx.annotation.Nullable
  @Override
  public final Bitmap getQrCode() {
    return qrCode;
  }

  @androidx.annotation.NonNull
  @Override
  public final String getTicketCode() {
    return ticketCode;
  }

  @Override
  public final String toString() {
    return "ReadyToPrintModel{"
        + "identifier=" + identifier + ", "
        + "numberOfCopies=" + numberOfCopies + ", "
        + "textTop=" + textTop + ", "
        + "textCenter=" + textCenter + ", "
        + "textBottom=" + textBottom + ", "
        + "qrCode=" + qrCode + ", "
        + "ticketCode=" + ticketCode
        + "}";
  }

  /**
   * The other object is cast to this class to read identifier and numberOfCopies, which have no
   * getters. A null qrCode equals only another null qrCode.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReadyToPrintModel) {
      ReadyToPrintModel that = (ReadyToPrintModel) o;
      return (this.identifier.equals(((AutoValue_ReadyToPrintModel) that).identifier))
           && (this.numberOfCopies.equals(((AutoValue_ReadyToPrintModel) that).numberOfCopies))
           && (this.textTop.equals(that.getTextTop()))
           && (this.textCenter.equals(that.getTextCenter()))
           && (this.textBottom.equals(that.getTextBottom()))
           && ((this.qrCode == null) ? (that.getQrCode() == null) : this.qrCode.equals(that.getQrCode()))
           && (this.ticketCode.equals(that.getTicketCode()));
    }
    return false;
  }

  /**
   * A null qrCode adds 0 before the next multiply, matching equals, where two null bitmaps count
   * as equal.
   */
  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    h$ ^= numberOfCopies.hashCode();
    h$ *= 1000003;
    h$ ^= textTop.hashCode();
    h$ *= 1000003;
    h$ ^= textCenter.hashCode();
    h$ *= 1000003;
    h$ ^= textBottom.hashCode();
    h$ *= 1000003;
    h$ ^= (qrCode == null) ? 0 : qrCode.hashCode();
    h$ *= 1000003;
    h$ ^= ticketCode.hashCode();
    return h$;
  }

  /**
   * ReadyToPrintModel.builder() pre-fills every field. Identifier and numberOfCopies have no
   * setters, so they keep the values set there.
   */
  public static final class Builder extends ReadyToPrintModel.Builder {
    public String identifier;
    public Integer numberOfCopies;
    public String textTop;
    public String textCenter;
    public String textBottom;
    public Bitmap qrCode;
    public String ticketCode;
    Builder() {
    }
    @Override
    public final ReadyToPrintModel.Builder setTextTop(String textTop) {
      if (textTop == null) {
        throw new NullPointerException("Null textTop");
      }
      this.textTop = textTop;
      return this;
    }
    @Override
    public final ReadyToPrintModel.Builder setTextCenter(String textCenter) {
      if (textCenter == null) {
        throw new NullPointerException("Null textCenter");
      }
      this.textCenter = textCenter;
      return this;
    }
    @Override
    public final ReadyToPrintModel.Builder setTextBottom(String textBottom) {
      if (textBottom == null) {
        throw new NullPointerException("Null textBottom");
      }
      this.textBottom = textBottom;
      return this;
    }
    /**
     * A null QR code is allowed, and build() does not check it.
     */
    @Override
    public final ReadyToPrintModel.Builder setQrCode(@androidx.annotation.Nullable Bitmap qrCode) {
      this.qrCode = qrCode;
      return this;
    }
    /**
     * Unlike the text setters, this one accepts null. build() then reports ticketCode as missing.
     */
    @Override
    public final ReadyToPrintModel.Builder setTicketCode(String ticketCode) {
      this.ticketCode = ticketCode;
      return this;
    }
    /**
     * Every missing name is gathered into one message. For example, a null ticketCode produces
     * "Missing required properties: ticketCode". qrCode is not checked, so a model without a QR
     * code builds normally.
     */
    @Override
    public final ReadyToPrintModel build() {
      String missing = "";
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.numberOfCopies == null) {
        missing += " numberOfCopies";
      }
      if (this.textTop == null) {
        missing += " textTop";
      }
      if (this.textCenter == null) {
        missing += " textCenter";
      }
      if (this.textBottom == null) {
        missing += " textBottom";
      }
      if (this.ticketCode == null) {
        missing += " ticketCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ReadyToPrintModel(
          this.identifier,
          this.numberOfCopies,
          this.textTop,
          this.textCenter,
          this.textBottom,
          this.qrCode,
          this.ticketCode);
    }
  }

}
