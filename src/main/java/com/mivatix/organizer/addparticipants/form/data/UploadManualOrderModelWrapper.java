/*
 * Wraps a participant list; of passes the given ArrayList straight to the concrete constructor,
 * which rejects null.
 */
package com.mivatix.organizer.addparticipants.form.data;

import java.util.ArrayList;

public abstract class UploadManualOrderModelWrapper {

  public static UploadManualOrderModelWrapper of(ArrayList<UploadManualOrderModel> participants) {
    return new AutoValue_UploadManualOrderModelWrapper(participants);
  }
}
