/*
 * Adds a cached isIncomplete to the participant access log value, true when id or idAccessLog is
 * 0, readTime is -1, or ticketCode is empty.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

final class AutoValue_ParticipantAccessLogListModel extends $AutoValue_ParticipantAccessLogListModel {
  public transient volatile boolean incompleteValue;
  public transient volatile boolean incompleteComputed;

  @Override
  public final boolean isIncomplete() {
    if (!incompleteComputed) {
      synchronized (this) {
        if (!incompleteComputed) {
          // A row read with a blank ticket code, which findParticipantAccessLogs stores as "",
          // always tests incomplete.
          incompleteValue = (id == 0) || (readTime == -1L) || ticketCode.isEmpty() || idAccessLog == 0;
          incompleteComputed = true;
        }
      }
    }
    return incompleteValue;
  }

  public AutoValue_ParticipantAccessLogListModel(
      String ticketCode,
      int id,
      long readTime,
      int idAccessLog) {
    super(
        ticketCode,
        id,
        readTime,
        idAccessLog);
  }

}
