/*
 * Immutable participant value with a Builder. The constructor and setters reject null for the six
 * text fields, while form and label may be null, and checkIn, eventId and registerNumber are
 * primitives. equals and hashCode use every field, and equals accepts any ParticipantModel by
 * comparing its getters. The Builder keeps boxed Boolean and Long so that build can tell an unset
 * primitive from false or zero, and it reports every missing required property in one exception.
 * toBuilder copies all values into a fresh Builder, which the with methods of ParticipantModel use
 * to derive changed copies.
 */
package com.mivatix.organizer.participantslist.data;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.participantform.data.ParticipantFormModel;

/**
 * Abstract middle layer: $AutoValue_ParticipantModel adds the cached isComplete on top of it, and
 * AutoValue_ParticipantModel adds parceling.
 */
abstract class $$AutoValue_ParticipantModel extends ParticipantModel {
   public final String firstName;
   public final String lastName;
   public final String ticketName;
   public final String ticketCode;
   public final String email;
   public final boolean checkIn;
   public final long eventId;
   public final String orderNumber;
   public final long registerNumber;
   /**
    * These two are the only nullable fields, and equals, hashCode and toString each handle null
    * for them.
    */
   public final ParticipantFormModel participantForm;
   public final LabelToPrint labelToPrint;

   public $$AutoValue_ParticipantModel(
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
      // Checks run in field order and the first null throws, so the message names only that field
      // even if later ones are null too.
      if (firstName == null) {
         throw new NullPointerException("Null firstName");
      } else {
         this.firstName = firstName;
         if (lastName == null) {
            throw new NullPointerException("Null lastName");
         } else {
            this.lastName = lastName;
            if (ticketName == null) {
               throw new NullPointerException("Null ticketName");
            } else {
               this.ticketName = ticketName;
               if (ticketCode == null) {
                  throw new NullPointerException("Null ticketCode");
               } else {
                  this.ticketCode = ticketCode;
                  if (email == null) {
                     throw new NullPointerException("Null email");
                  } else {
                     this.email = email;
                     // Primitives can't be null, so they are assigned without checks.
                     this.checkIn = checkIn;
                     this.eventId = eventId;
                     if (orderNumber == null) {
                        throw new NullPointerException("Null orderNumber");
                     } else {
                        this.orderNumber = orderNumber;
                        this.registerNumber = registerNumber;
                        // No check here, because form and label may be null.
                        this.participantForm = participantForm;
                        this.labelToPrint = labelToPrint;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final String getFirstName() {
      return this.firstName;
   }

   @Override
   public final String getLastName() {
      return this.lastName;
   }

   @Override
   public final String getTicketName() {
      return this.ticketName;
   }

   @Override
   public final String getTicketCode() {
      return this.ticketCode;
   }

   @Override
   public final String getEmail() {
      return this.email;
   }

   @Override
   public final boolean getCheckIn() {
      return this.checkIn;
   }

   @Override
   public final long getEventId() {
      return this.eventId;
   }

   @Override
   public final String getOrderNumber() {
      return this.orderNumber;
   }

   @Override
   public final long getRegisterNumber() {
      return this.registerNumber;
   }

   @Override
   public final ParticipantFormModel getParticipantForm() {
      return this.participantForm;
   }

   @Override
   public final LabelToPrint getLabelToPrint() {
      return this.labelToPrint;
   }

   @Override
   public final String toString() {
      // A null form or label prints as "null", and these two appear under nullable names in the
      // text.
      StringBuilder text = new StringBuilder("ParticipantModel{firstName=");
      text.append(this.firstName).append(", lastName=");
      text.append(this.lastName).append(", ticketName=");
      text.append(this.ticketName).append(", ticketCode=");
      text.append(this.ticketCode).append(", email=");
      text.append(this.email).append(", checkIn=");
      text.append(this.checkIn).append(", eventId=");
      text.append(this.eventId).append(", orderNumber=");
      text.append(this.orderNumber).append(", registerNumber=");
      text.append(this.registerNumber).append(", nullableParticipantFormModel=");
      text.append(this.participantForm).append(", nullableLabelToPrint=");
      text.append(this.labelToPrint).append("}");
      return text.toString();
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof ParticipantModel)) {
         return false;
      } else {
         ParticipantModel other = (ParticipantModel)o;
         // This side's text fields are never null by construction, so these calls cannot throw. A
         // null from the other side's getter just gives false.
         if (this.firstName.equals(other.getFirstName())
            && this.lastName.equals(other.getLastName())
            && this.ticketName.equals(other.getTicketName())
            && this.ticketCode.equals(other.getTicketCode())
            && this.email.equals(other.getEmail())
            && this.checkIn == other.getCheckIn()
            && this.eventId == other.getEventId()
            && this.orderNumber.equals(other.getOrderNumber())
            && this.registerNumber == other.getRegisterNumber()) {
            // Null-safe: two nulls are equal, and a null against a non-null is not.
            if (this.participantForm == null
               ? other.getParticipantForm() == null
               : this.participantForm.equals(other.getParticipantForm())) {
               if (this.labelToPrint == null
                  ? other.getLabelToPrint() == null
                  : this.labelToPrint.equals(other.getLabelToPrint())) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts at 1000003, xors in each field's hash and multiplies by 1000003 before the next
      // field, letting int overflow wrap. It uses the same fields as equals, so equal values
      // always give equal hashes.
      int hash = 1000003;
      hash ^= this.firstName.hashCode();
      hash *= 1000003;
      hash = (hash ^ this.lastName.hashCode()) * 1000003;
      hash = (hash ^ this.ticketName.hashCode()) * 1000003;
      hash = (hash ^ this.ticketCode.hashCode()) * 1000003;
      hash = (hash ^ this.email.hashCode()) * 1000003;
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
      hash = (hash ^ (this.checkIn ? 1231 : 1237)) * 1000003;
      // Folds the long's high and low 32 bits together as Long.hashCode does. For example, eventId
      // 4294967297 (2^32 + 1) xors 1 into the high word, and the cast to int leaves 0.
      hash = (hash ^ (int)(this.eventId ^ this.eventId >>> 32)) * 1000003;
      hash = (hash ^ this.orderNumber.hashCode()) * 1000003;
      hash = (hash ^ (int)(this.registerNumber ^ this.registerNumber >>> 32)) * 1000003;
      int formHash;
      if (this.participantForm == null) {
         formHash = 0;
      } else {
         formHash = this.participantForm.hashCode();
      }

      hash = (hash ^ formHash) * 1000003;
      int labelHash;
      if (this.labelToPrint != null) {
         labelHash = this.labelToPrint.hashCode();
      } else {
         labelHash = 0;
      }

      // The last field is xored in without a final multiply.
      hash ^= labelHash;
      return hash;
   }

   @Override
   public final ParticipantModel.Builder toBuilder() {
      // Primitive values are boxed into the Builder's Boolean and Long fields, so a copied Builder
      // always passes build's missing checks.
      $$AutoValue_ParticipantModel.Builder builder = new $$AutoValue_ParticipantModel.Builder();
      builder.firstName = getFirstName();
      builder.lastName = getLastName();
      builder.ticketName = getTicketName();
      builder.ticketCode = getTicketCode();
      builder.email = getEmail();
      builder.checkIn = getCheckIn();
      builder.eventId = getEventId();
      builder.orderNumber = getOrderNumber();
      builder.registerNumber = getRegisterNumber();
      builder.participantForm = getParticipantForm();
      builder.labelToPrint = getLabelToPrint();
      return builder;
   }

   /**
    * Boxed types let null mean never set, and ParticipantModel.builder() presets every required
    * property before handing a Builder out.
    */
   public static final class Builder extends ParticipantModel.Builder {
      public String firstName;
      public String lastName;
      public String ticketName;
      public String ticketCode;
      public String email;
      public Boolean checkIn;
      public Long eventId;
      public String orderNumber;
      public Long registerNumber;
      public ParticipantFormModel participantForm;
      public LabelToPrint labelToPrint;

      @Override
      public final ParticipantModel.Builder setFirstName(String firstName) {
         // Setters fail at once on null, while build collects every unset property before failing.
         if (firstName == null) {
            throw new NullPointerException("Null firstName");
         } else {
            this.firstName = firstName;
            return this;
         }
      }

      @Override
      public final ParticipantModel.Builder setLastName(String lastName) {
         if (lastName == null) {
            throw new NullPointerException("Null lastName");
         } else {
            this.lastName = lastName;
            return this;
         }
      }

      @Override
      public final ParticipantModel.Builder setTicketName(String ticketName) {
         if (ticketName == null) {
            throw new NullPointerException("Null ticketName");
         } else {
            this.ticketName = ticketName;
            return this;
         }
      }

      @Override
      public final ParticipantModel.Builder setTicketCode(String ticketCode) {
         if (ticketCode == null) {
            throw new NullPointerException("Null ticketCode");
         } else {
            this.ticketCode = ticketCode;
            return this;
         }
      }

      @Override
      public final ParticipantModel.Builder setEmail(String email) {
         if (email == null) {
            throw new NullPointerException("Null email");
         } else {
            this.email = email;
            return this;
         }
      }

      @Override
      public final ParticipantModel.Builder setCheckIn(boolean checkIn) {
         this.checkIn = checkIn;
         return this;
      }

      @Override
      public final ParticipantModel.Builder setEventId(long eventId) {
         this.eventId = eventId;
         return this;
      }

      @Override
      public final ParticipantModel.Builder setOrderNumber(String orderNumber) {
         if (orderNumber == null) {
            throw new NullPointerException("Null orderNumber");
         } else {
            this.orderNumber = orderNumber;
            return this;
         }
      }

      @Override
      public final ParticipantModel.Builder setRegisterNumber(long registerNumber) {
         this.registerNumber = registerNumber;
         return this;
      }

      @Override
      public final ParticipantModel.Builder setParticipantForm(ParticipantFormModel nullableParticipantFormModel) {
         // Accepts null, which clears the form on a copy.
         this.participantForm = nullableParticipantFormModel;
         return this;
      }

      @Override
      public final ParticipantModel.Builder setLabelToPrint(LabelToPrint nullableLabelToPrint) {
         this.labelToPrint = nullableLabelToPrint;
         return this;
      }

      @Override
      public final ParticipantModel build() {
         // Builds a list of missing names, each prefixed by a space. With firstName and email
         // unset, for example, the message is "Missing required properties: firstName email". Form
         // and label are never required.
         String missing;
         if (this.firstName == null) {
            missing = " firstName";
         } else {
            missing = "";
         }

         if (this.lastName == null) {
            missing = StaticHelpers.concatStrings(missing, " lastName");
         }

         if (this.ticketName == null) {
            missing = StaticHelpers.concatStrings(missing, " ticketName");
         }

         if (this.ticketCode == null) {
            missing = StaticHelpers.concatStrings(missing, " ticketCode");
         }

         if (this.email == null) {
            missing = StaticHelpers.concatStrings(missing, " email");
         }

         if (this.checkIn == null) {
            missing = StaticHelpers.concatStrings(missing, " checkIn");
         }

         if (this.eventId == null) {
            missing = StaticHelpers.concatStrings(missing, " eventId");
         }

         if (this.orderNumber == null) {
            missing = StaticHelpers.concatStrings(missing, " orderNumber");
         }

         if (this.registerNumber == null) {
            missing = StaticHelpers.concatStrings(missing, " registerNumber");
         }

         if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
         } else {
            // Unboxing checkIn, eventId and registerNumber is only reached after each was checked
            // non-null.
            return new AutoValue_ParticipantModel(
               this.firstName, this.lastName, this.ticketName, this.ticketCode, this.email, this.checkIn,
               this.eventId, this.orderNumber, this.registerNumber, this.participantForm, this.labelToPrint
            );
         }
      }
   }
}
