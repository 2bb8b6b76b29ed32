/*
 * Holds an immutable snapshot of one ticket type and the organizer's chosen quantity, built
 * through Builder and passed between screens as a Parcel. Builder.build checks that every property
 * was set before the package-private constructor runs. The constructor itself only checks name,
 * because the other values arrive as primitives. writeToParcel and CREATOR.createFromParcel must
 * use the same field order, so adding a field means editing both, along with equals, hashCode and
 * toString.
 */
package com.mivatix.organizer.addparticipants.choosetickets.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ticket type of the choose-tickets list together with the quantity the organizer selected. It
 * travels between the add-participants screens as a parcelable extra.
 */
public final class TicketModelWrapper implements Parcelable {

  public static final Creator<TicketModelWrapper> CREATOR = new Creator<TicketModelWrapper>() {
    @Override
    public TicketModelWrapper createFromParcel(Parcel in) {
      // Reads the values in the exact order writeToParcel wrote them: id, name, available, max,
      // min, selected, sale value. A reordered read would silently swap quantities rather than
      // fail, and a null name read back still throws in the constructor.
      return new TicketModelWrapper(in.readLong(), in.readString(), in.readLong(), in.readLong(),
          in.readLong(), in.readLong(), in.readDouble());
    }

    @Override
    public TicketModelWrapper[] newArray(int size) {
      // Lets the platform size arrays when it unparcels several wrappers at once.
      return new TicketModelWrapper[size];
    }
  };

  private final Long ticketId;
  private final String name;
  private final Long availableQuantity;
  private final Long maxQuantity;
  private final Long minQuantity;
  private final Long selectedQuantity;
  private final Double saleValue;

  /**
   * Takes primitives, so every value except name is non-null once stored; the Long and Double
   * fields hold boxed copies of these.
   */
  TicketModelWrapper(long ticketId, String name, long availableQuantity, long maxQuantity,
      long minQuantity, long selectedQuantity, double saleValue) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.ticketId = ticketId;
    this.name = name;
    this.availableQuantity = availableQuantity;
    this.maxQuantity = maxQuantity;
    this.minQuantity = minQuantity;
    this.selectedQuantity = selectedQuantity;
    this.saleValue = saleValue;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public Long getTicketId() {
    return ticketId;
  }

  public String getName() {
    return name;
  }

  public Long getAvailableQuantity() {
    return availableQuantity;
  }

  public Long getMaxQuantity() {
    return maxQuantity;
  }

  public Long getMinQuantity() {
    return minQuantity;
  }

  public Long getSelectedQuantity() {
    return selectedQuantity;
  }

  public Double getSaleValue() {
    return saleValue;
  }

  /**
   * The selected quantity.
   */
  public Long getQuantity() {
    return selectedQuantity;
  }

  /**
   * The minimum quantity of one purchase.
   */
  public Long getMinimumQuantity() {
    return minQuantity;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Unboxes each field; this cannot throw, because the constructor only ever receives
    // primitives.
    dest.writeLong(ticketId);
    dest.writeString(name);
    dest.writeLong(availableQuantity);
    dest.writeLong(maxQuantity);
    dest.writeLong(minQuantity);
    dest.writeLong(selectedQuantity);
    dest.writeDouble(saleValue);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TicketModelWrapper) {
      TicketModelWrapper that = (TicketModelWrapper) o;
      // Compares all seven fields one by one. saleValue uses Double.equals, which compares bit
      // patterns, so 0.0 and -0.0 differ while two NaN values match.
      return ticketId.equals(that.ticketId)
          && name.equals(that.name)
          && availableQuantity.equals(that.availableQuantity)
          && maxQuantity.equals(that.maxQuantity)
          && minQuantity.equals(that.minQuantity)
          && selectedQuantity.equals(that.selectedQuantity)
          && saleValue.equals(that.saleValue);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, so equal wrappers give equal hashes as equals requires; int overflow just
    // wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ticketId.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= availableQuantity.hashCode();
    h$ *= 1000003;
    h$ ^= maxQuantity.hashCode();
    h$ *= 1000003;
    h$ ^= minQuantity.hashCode();
    h$ *= 1000003;
    h$ ^= selectedQuantity.hashCode();
    h$ *= 1000003;
    h$ ^= saleValue.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "TicketModelWrapper{ticketId=" + ticketId
        + ", name=" + name
        + ", availableQuantity=" + availableQuantity
        + ", maxQuantity=" + maxQuantity
        + ", minQuantity=" + minQuantity
        + ", selectedQuantity=" + selectedQuantity
        + ", saleValue=" + saleValue
        + "}";
  }

  /**
   * Every setter takes a primitive except setName, so only name can be set to null; the others
   * stay null only while unset.
   */
  public static final class Builder {
    private Long ticketId;
    private String name;
    private Long availableQuantity;
    private Long maxQuantity;
    private Long minQuantity;
    private Long selectedQuantity;
    private Double saleValue;

    Builder() {
    }

    public Builder setTicketId(long ticketId) {
      this.ticketId = ticketId;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setAvailableQuantity(long availableQuantity) {
      this.availableQuantity = availableQuantity;
      return this;
    }

    public Builder setMaxQuantity(long maxQuantity) {
      this.maxQuantity = maxQuantity;
      return this;
    }

    public Builder setMinQuantity(long minQuantity) {
      this.minQuantity = minQuantity;
      return this;
    }

    public Builder setSelectedQuantity(long selectedQuantity) {
      this.selectedQuantity = selectedQuantity;
      return this;
    }

    public Builder setSaleValue(double saleValue) {
      this.saleValue = saleValue;
      return this;
    }

    public TicketModelWrapper build() {
      // Collects the name of each property never set, each with a leading space; with only
      // ticketId and saleValue unset, the message reads "Missing required properties: ticketId
      // saleValue". This check is also what keeps the unboxing in the constructor call below from
      // throwing.
      String missing = "";
      if (ticketId == null) {
        missing += " ticketId";
      }
      if (name == null) {
        missing += " name";
      }
      if (availableQuantity == null) {
        missing += " availableQuantity";
      }
      if (maxQuantity == null) {
        missing += " maxQuantity";
      }
      if (minQuantity == null) {
        missing += " minQuantity";
      }
      if (selectedQuantity == null) {
        missing += " selectedQuantity";
      }
      if (saleValue == null) {
        missing += " saleValue";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new TicketModelWrapper(ticketId, name, availableQuantity, maxQuantity, minQuantity,
          selectedQuantity, saleValue);
    }
  }
}
