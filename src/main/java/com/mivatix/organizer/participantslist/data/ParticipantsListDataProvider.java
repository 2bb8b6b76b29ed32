/*
 * Holds the participant rows of a list and applies check-in toggles to them. updateParticipant
 * rebuilds the participant with its check-in flag flipped. In the ALL view the row stays and takes
 * the new model and selection state, while in the CHECKED_IN and REMAINING views the row is
 * dropped. The list given to the constructor is kept and changed in place by updates, clear and
 * addAll, so the caller shares that state.
 */
package com.mivatix.organizer.participantslist.data;

import com.mivatix.organizer.core.data.database.PerEventDbConstants;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ParticipantsListDataProvider
    extends AbstractParticipantsListDataProvider {
  public final List<ParticipantsListData> participants;

  public ParticipantsListDataProvider(
      List<ParticipantsListData> participants) {
    this.participants = participants;
  }

  @Override
  public final Data getItem(int index) {
    // An index outside the list returns null rather than throwing.
    if (index < 0 || index >= participants.size()) {
      return null;
    }
    return participants.get(index);
  }

  @Override
  public final void updateParticipant(int index, boolean pendingState, PerEventDbConstants.ParticipantsQueryType participantType) {

    // An index at or past the end makes the call do nothing.
    if (participants.size() > index) {

      ParticipantModel oldParticipant = participants.get(index).participant;

      // Every field is copied except check-in, which is inverted, so a checked-in participant
      // becomes not checked in and vice versa.
      ParticipantModel updatedParticipant =
          ParticipantModel.builder()
              .setCheckIn(!oldParticipant.getCheckIn())
              .setEmail(oldParticipant.getEmail())
              .setEventId(oldParticipant.getEventId())
              .setFirstName(oldParticipant.getFirstName())
              .setLastName(oldParticipant.getLastName())
              .setTicketCode(oldParticipant.getTicketCode())
              .setOrderNumber(oldParticipant.getOrderNumber())
              .setRegisterNumber(oldParticipant.getRegisterNumber())
              .setTicketName(oldParticipant.getTicketName())
              .build();

      switch (participantType) {
        case ALL:
          // pendingState becomes the selection, and pending is cleared.
          participants.get(index).selected = pendingState;
          participants.get(index).pending = false;
          participants.get(index).participant = updatedParticipant;
          break;
        case CHECKED_IN:
          // Removal shifts later rows down by one, so any index the caller holds for a later row
          // now points one row too far.
          participants.remove(index);
          break;
        case REMAINING:
          participants.remove(index);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Empties the list in place; the adapter must be notified by the caller.
   */
  public final void clear() {
    participants.clear();
  }

  public final void addAll(List<ParticipantsListData> items) {
    participants.addAll(items);
  }

  /**
   * A mutable row that pairs a participant with its selection and pending flags, which
   * updateParticipant rewrites in the ALL view.
   */
  public static final class ParticipantsListData extends Data {
    public ParticipantModel participant;
    public boolean selected;
    public boolean pending;
  }

}
