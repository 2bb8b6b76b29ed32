/*
 * Abstract participant value implemented by the AutoValue_ParticipantModel classes. builder()
 * presets every required property, and the with methods derive changed copies through toBuilder.
 * isComplete decides from four text fields whether the record is complete, and the concrete
 * subclass caches that answer. getOptionalLabel wraps the nullable label for callers.
 */
package com.mivatix.organizer.participantslist.data;

import android.os.Parcelable;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.participantform.data.ParticipantFormModel;
import com.mivatix.organizer.toolkit.TextTools;

public abstract class ParticipantModel implements Parcelable {
   public static ParticipantModel.Builder builder() {
      // Defaults are empty text, not checked in, event id 0 and register number -1. Form and label
      // stay null, so build() works straight away.
      return (new $$AutoValue_ParticipantModel.Builder()).setRegisterNumber(-1L).setCheckIn(false).setEmail("").setEventId(0L).setFirstName("").setLastName("").setOrderNumber("").setTicketCode("").setTicketName("");
   }

   public abstract String getFirstName();

   public abstract String getLastName();

   public abstract String getTicketName();

   public abstract String getTicketCode();

   public abstract String getEmail();

   public abstract boolean getCheckIn();

   public abstract long getEventId();

   public abstract String getOrderNumber();

   public abstract long getRegisterNumber();

   public abstract ParticipantFormModel getParticipantForm();

   public abstract LabelToPrint getLabelToPrint();

   /**
    * Each with method returns a new instance and leaves this one unchanged.
    */
   public final ParticipantModel withCheckIn(boolean checkIn) {
      return this.toBuilder().setCheckIn(checkIn).build();
   }

   public final ParticipantModel withParticipantForm(ParticipantFormModel nullableParticipantFormModel) {
      return this.toBuilder().setParticipantForm(nullableParticipantFormModel).build();
   }

   public final ParticipantModel withLabelToPrint(LabelToPrint nullableLabelToPrint) {
      return this.toBuilder().setLabelToPrint(nullableLabelToPrint).build();
   }

   /**
    * Ticket code and order number are not part of the rule. $AutoValue_ParticipantModel overrides
    * this to cache the result, so the rule must depend only on the object's own final fields.
    */
   public boolean isComplete() {
      return TextTools.hasText(this.getEmail())
         && TextTools.hasText(this.getFirstName())
         && TextTools.hasText(this.getLastName())
         && TextTools.hasText(this.getTicketName());
   }

   public final Optional getOptionalLabel() {
      LabelToPrint label = this.getLabelToPrint();
      // A null label becomes Optional.EMPTY.
      return label == null ? Optional.EMPTY : new Optional<>(label);
   }

   public abstract ParticipantModel.Builder toBuilder();

   public abstract static class Builder {
      public abstract ParticipantModel.Builder setFirstName(String firstName);

      public abstract ParticipantModel.Builder setLastName(String lastName);

      public abstract ParticipantModel.Builder setTicketName(String ticketName);

      public abstract ParticipantModel.Builder setTicketCode(String ticketCode);

      public abstract ParticipantModel.Builder setEmail(String email);

      public abstract ParticipantModel.Builder setCheckIn(boolean checkIn);

      public abstract ParticipantModel.Builder setEventId(long eventId);

      public abstract ParticipantModel.Builder setOrderNumber(String orderNumber);

      public abstract ParticipantModel.Builder setRegisterNumber(long registerNumber);

      public abstract ParticipantModel.Builder setParticipantForm(ParticipantFormModel participantForm);

      public abstract ParticipantModel.Builder setLabelToPrint(LabelToPrint labelToPrint);

      public abstract ParticipantModel build();
   }
}
