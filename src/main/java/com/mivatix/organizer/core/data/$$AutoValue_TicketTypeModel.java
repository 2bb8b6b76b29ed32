/*
 * Immutable ticket-type value holding an id, three counts and a name, with a Builder that collects
 * the same five values and refuses to build until each is set. The constructor and build take the
 * counts first and the id fourth. The getters expose the counts under quantity names rather than
 * their field names.
 */
package com.mivatix.organizer.core.data;

abstract class $$AutoValue_TicketTypeModel extends TicketTypeModel {

  public final long id;
  public final int numberOfSold;
  public final int numberOfPendingSales;
  public final int numberOfCheckins;
  public final String name;

  /**
   * Parameters come in the order sold, pending, check-ins, id, name; callers must keep that order,
   * since three ints in a row would silently swap if given out of order.
   */
  public $$AutoValue_TicketTypeModel(
      int numberOfSold,
      int numberOfPendingSales,
      int numberOfCheckins,
      long id,
      String name) {
    this.id = id;
    this.numberOfSold = numberOfSold;
    this.numberOfPendingSales = numberOfPendingSales;
    this.numberOfCheckins = numberOfCheckins;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public final long getId() {
    return id;
  }

  /**
   * getMaxQuantity, getMinQuantity and getQuantity return the sold, pending and check-in counts
   * respectively.
   */
  @Override
  public final int getMaxQuantity() {
    return numberOfSold;
  }

  @Override
  public final int getMinQuantity() {
    return numberOfPendingSales;
  }

  @Override
  public final int getQuantity() {
    return numberOfCheckins;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final String toString() {
    return "TicketTypeModel{"
        + "id=" + id + ", "
        + "numberOfSold=" + numberOfSold + ", "
        + "numberOfPendingSales=" + numberOfPendingSales + ", "
        + "numberOfCheckins=" + numberOfCheckins + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any TicketTypeModel with equal id, counts
    // and name matches, not only instances of this class.
    if (o instanceof TicketTypeModel) {
      TicketTypeModel that = (TicketTypeModel) o;
      return ((this.id == that.getId()))
           && (this.numberOfSold == that.getMaxQuantity())
           && (this.numberOfPendingSales == that.getMinQuantity())
           && (this.numberOfCheckins == that.getQuantity())
           && (this.name.equals(that.getName()));
    }
    return false;
  }

  /**
   * Fields are boxed so that null can mark a value never set; setName rejects null up front.
   */
  public static final class Builder extends TicketTypeModel.Builder {
    public Long id;
    public Integer numberOfSold;
    public Integer numberOfPendingSales;
    public Integer numberOfCheckins;
    public String name;

    @Override
    public final TicketTypeModel.Builder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public final TicketTypeModel.Builder setMaxQuantity(int numberOfSold) {
      this.numberOfSold = numberOfSold;
      return this;
    }

    @Override
    public final TicketTypeModel.Builder setMinQuantity(int numberOfPendingSales) {
      this.numberOfPendingSales = numberOfPendingSales;
      return this;
    }

    @Override
    public final TicketTypeModel.Builder setQuantity(int numberOfCheckins) {
      this.numberOfCheckins = numberOfCheckins;
      return this;
    }

    @Override
    public final TicketTypeModel.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }

    @Override
    public final TicketTypeModel build() {
      // Names of unset values are appended, each with a leading space; with only id and name set,
      // the message ends in " numberOfSold numberOfPendingSales numberOfCheckins".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.numberOfSold == null) {
        missing += " numberOfSold";
      }
      if (this.numberOfPendingSales == null) {
        missing += " numberOfPendingSales";
      }
      if (this.numberOfCheckins == null) {
        missing += " numberOfCheckins";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TicketTypeModel(
          this.numberOfSold,
          this.numberOfPendingSales,
          this.numberOfCheckins,
          this.id,
          this.name);
    }
  }

}
