/*
 * Immutable value holding one access-log lookup: participant names, ticket type name, the filtered
 * flag and the read time. Instances are created through the constructor after the cursor adapter
 * fills the nested builder. Equality, hashing and the text form all use all five fields.
 */
package com.mivatix.organizer.accesslog.data;

final class AutoValue_AccessLogResultModel extends AccessLogResultModel {

  public final long time;
  public final boolean filtered;
  public final String firstName;
  public final String lastName;
  public final String ticketTypeName;

  public AutoValue_AccessLogResultModel(
      String firstName,
      String lastName,
      String ticketTypeName,
      boolean filtered,
      long time) {
    this.time = time;
    this.filtered = filtered;
    this.firstName = firstName;
    this.lastName = lastName;
    this.ticketTypeName = ticketTypeName;
  }

  @Override
  public boolean isFiltered() {
    return filtered;
  }

  @Override
  public String getFirstName() {
    return firstName;
  }

  @Override
  public String getLastName() {
    return lastName;
  }

  @Override
  public String getTicketTypeName() {
    return ticketTypeName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessLogResultModel) {
      AutoValue_AccessLogResultModel that = (AutoValue_AccessLogResultModel) o;
      return (this.time == that.time)
           && (this.filtered == that.filtered)
           && (this.firstName.equals(that.firstName))
           && (this.lastName.equals(that.lastName))
           && (this.ticketTypeName.equals(that.ticketTypeName));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit time into an int the way Long.hashCode does; for time 2^32 + 5, the high
    // word 1 xor the low word 5 gives 4.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h$ ^= filtered ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= firstName.hashCode();
    h$ *= 1000003;
    h$ ^= lastName.hashCode();
    h$ *= 1000003;
    h$ ^= ticketTypeName.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "AccessLogResultModel{"
         + "time=" + time + ", "
         + "filtered=" + filtered + ", "
         + "firstName=" + firstName + ", "
         + "lastName=" + lastName + ", "
         + "ticketTypeName=" + ticketTypeName
        + "}";
  }

  /**
   * Boxed fields let null stand for a property that has not been set yet.
   */
  public static final class Builder extends AccessLogResultModel.Builder {

    public Long time;
    public Boolean filtered;
    public String firstName;
    public String lastName;
    public String ticketTypeName;
  }

}
