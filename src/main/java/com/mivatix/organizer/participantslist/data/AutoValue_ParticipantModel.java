/*
 * Concrete participant that can travel in a Parcel. writeToParcel writes the fields in declaration
 * order: the check-in flag as 1 or 0, the longs as longs, and form and label as nested
 * Parcelables. CREATOR reads them back in the same order and passes them through the checking
 * constructor. Any field that is added or moved must change both sides together.
 */
package com.mivatix.organizer.participantslist.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivatix.organizer.participantform.data.ParticipantFormModel;

final class AutoValue_ParticipantModel extends $AutoValue_ParticipantModel {
   public static final Parcelable.Creator<AutoValue_ParticipantModel> CREATOR = new Parcelable.Creator<AutoValue_ParticipantModel>() {
      @Override
      public AutoValue_ParticipantModel createFromParcel(Parcel in) {
         String firstName = in.readString();
         String lastName = in.readString();
         String ticketName = in.readString();
         String ticketCode = in.readString();
         String email = in.readString();
         // 1 means checked in, and any other int reads as false.
         boolean checkIn = in.readInt() == 1;
         long eventId = in.readLong();
         String orderNumber = in.readString();
         long registerNumber = in.readLong();
         // ParticipantModel's class loader is used to find the nested Parcelable classes. A null
         // written for form or label reads back as null, which the constructor allows.
         ParticipantFormModel participantForm = (ParticipantFormModel)in.readParcelable(ParticipantModel.class.getClassLoader());
         LabelToPrint labelToPrint = (LabelToPrint)in.readParcelable(ParticipantModel.class.getClassLoader());
         return new AutoValue_ParticipantModel(firstName, lastName, ticketName, ticketCode, email, checkIn, eventId, orderNumber, registerNumber, participantForm, labelToPrint);
      }

      @Override
      public AutoValue_ParticipantModel[] newArray(int size) {
         return new AutoValue_ParticipantModel[size];
      }
   };

   public AutoValue_ParticipantModel(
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

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.firstName);
      dest.writeString(this.lastName);
      dest.writeString(this.ticketName);
      dest.writeString(this.ticketCode);
      dest.writeString(this.email);
      dest.writeInt(this.checkIn ? 1 : 0);
      dest.writeLong(this.eventId);
      dest.writeString(this.orderNumber);
      dest.writeLong(this.registerNumber);
      // writeParcelable accepts null, so an absent form or label round-trips as null.
      dest.writeParcelable(this.participantForm, flags);
      dest.writeParcelable(this.labelToPrint, flags);
   }
}
