package com.mivatix.organizer.participantslist.data;

/**
 * Empty base type with an empty nested Data type.
 */
public abstract class AbstractParticipantsListDataProvider {
   public abstract static class Data {
   }
}
