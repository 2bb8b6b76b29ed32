/*
 * Abstract participant entry whose builder() starts from placeholder values: ticket type -1 and
 * empty names and email. As a result, build() succeeds even when a caller sets nothing further.
 */
package com.mivatix.organizer.addparticipants.form.data;

public abstract class UploadManualOrderModel {

  public static Builder builder() {
    return new AutoValue_UploadManualOrderModel.Builder()
            .setTicketTypeId(-1)
            .setFirstName("")
            .setLastName("")
            .setEmail("");
  }

  public abstract static class Builder {
    public abstract Builder setTicketTypeId(long x);

    public abstract Builder setFirstName(String x);

    public abstract Builder setLastName(String x);

    public abstract Builder setEmail(String x);

    public abstract UploadManualOrderModel build();
  }

}
