package com.mivatix.organizer.participantslist.data;

import com.mivatix.organizer.core.data.database.PerEventDbConstants;

/**
 * Base type of the list's data: an item by its index, a participant's state change, and an empty
 * nested Data type.
 */
public abstract class AbstractParticipantsListDataProvider {
   public abstract Data getItem(int index);

   public abstract void updateParticipant(int index, boolean pendingState, PerEventDbConstants.ParticipantsQueryType participantType);

   public abstract static class Data {
   }
}
