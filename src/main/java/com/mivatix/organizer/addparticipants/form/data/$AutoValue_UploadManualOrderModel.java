/*
 * Immutable participant entry for a manual order, made of a ticket type id, first name, last name
 * and email, all required and non-null. Values arrive either through the constructor or through
 * the nested Builder. The Builder's setters reject null, and its build reports every unset field
 * at once before constructing the concrete subclass. equals, hashCode and toString use all four
 * fields.
 */
package com.mivatix.organizer.addparticipants.form.data;

abstract class $AutoValue_UploadManualOrderModel extends UploadManualOrderModel {

  public final long ticketTypeId;

  public final String firstName;

  public final String lastName;

  public final String email;

  public $AutoValue_UploadManualOrderModel(
      long ticketTypeId,
      String firstName,
      String lastName,
      String email) {
    // ticketTypeId is a primitive, so it has no null check, and any long is accepted, including
    // the -1 preset by UploadManualOrderModel.builder().
    this.ticketTypeId = ticketTypeId;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
  }

  @Override
  public final String toString() {
    return "UploadManualOrderModel{"
        + "ticketTypeId=" + ticketTypeId + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "email=" + email
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UploadManualOrderModel) {
      $AutoValue_UploadManualOrderModel that = ($AutoValue_UploadManualOrderModel) o;
      return this.ticketTypeId == that.ticketTypeId
           && this.firstName.equals(that.firstName)
           && this.lastName.equals(that.lastName)
           && this.email.equals(that.email);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the long into the int hash by XOR-ing its high 32 bits with the whole value, after
    // which the compound assignment keeps only the low 32 bits. For id 4294967297 (2^32+1) the
    // fold is 1 ^ 4294967297 = 4294967296, whose low 32 bits are 0.
    h$ ^= (ticketTypeId >>> 32) ^ ticketTypeId;
    h$ *= 1000003;
    h$ ^= firstName.hashCode();
    h$ *= 1000003;
    h$ ^= lastName.hashCode();
    h$ *= 1000003;
    h$ ^= email.hashCode();
    return h$;
  }

  public static final class Builder extends UploadManualOrderModel.Builder {
    /**
     * Boxed Long, so null can mean "never set", which build checks.
     */
    public Long ticketTypeId;
    public String firstName;
    public String lastName;
    public String email;
    public Builder() {
    }
    @Override
    public final UploadManualOrderModel.Builder setTicketTypeId(long ticketTypeId) {
      this.ticketTypeId = ticketTypeId;
      return this;
    }
    @Override
    public final UploadManualOrderModel.Builder setFirstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    public final UploadManualOrderModel.Builder setLastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    public final UploadManualOrderModel.Builder setEmail(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public final UploadManualOrderModel build() {
      // Collects every unset property before failing, so a builder missing firstName and email
      // throws "Missing required properties: firstName email".
      String missing = "";
      if (ticketTypeId == null) {
        missing += " ticketTypeId";
      }
      if (firstName == null) {
        missing += " firstName";
      }
      if (lastName == null) {
        missing += " lastName";
      }
      if (email == null) {
        missing += " email";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UploadManualOrderModel(
          ticketTypeId,
          firstName,
          lastName,
          email);
    }
  }

}
