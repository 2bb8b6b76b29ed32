/*
 * Adds a cached isComplete to the participant value: the superclass rule is evaluated the first
 * time it is asked, and the result is reused after that.
 */
package com.mivatix.organizer.participantslist.data;

import com.mivatix.organizer.participantform.data.ParticipantFormModel;

abstract class $AutoValue_ParticipantModel extends $$AutoValue_ParticipantModel {
   /**
    * Both fields are volatile, and complete is written before completeComputed, so a thread that
    * sees completeComputed true also sees the stored result.
    */
   public transient volatile boolean completeComputed;
   public transient volatile boolean complete;

   public $AutoValue_ParticipantModel(
      String firstName,
      String lastName,
      String ticketName,
      String ticketCode,
      String email,
      boolean checkIn,
      long eventId,
      String orderNumber,
      long registerNumber,
      ParticipantFormModel participantForm,
      LabelToPrint labelToPrint
   ) {
      super(firstName, lastName, ticketName, ticketCode, email, checkIn, eventId, orderNumber, registerNumber, participantForm, labelToPrint);
   }

   // computed once and cached, with double-checked locking
   @Override
   public final boolean isComplete() {
      if (!this.completeComputed) {
         synchronized (this) {
            if (!this.completeComputed) {
               // The second check inside the lock lets only one thread compute the result. The
               // fields it depends on are final, so one result stays correct for the object's
               // whole life.
               this.complete = super.isComplete();
               this.completeComputed = true;
            }
         }
      }

      return this.complete;
   }
}
