/*
 * Concrete label that can travel in a Parcel. writeToParcel writes the flag as an int and then the
 * four strings, and CREATOR reads them back in that same order. Changing the order on one side
 * needs the same change on the other.
 */
package com.mivatix.organizer.participantslist.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_LabelToPrint extends $AutoValue_LabelToPrint {
   public static final Parcelable.Creator<AutoValue_LabelToPrint> CREATOR = new Parcelable.Creator<AutoValue_LabelToPrint>() {
      @Override
      public AutoValue_LabelToPrint createFromParcel(Parcel in) {
         // Reads 1 as true and any other value as false, matching the 1 or 0 written below.
         boolean enabledToPrint = in.readInt() == 1;
         String qrCode = in.readString();
         String line1 = in.readString();
         String line2 = in.readString();
         String line3 = in.readString();
         // Goes through the checking constructor, so the flag is passed last here.
         return new AutoValue_LabelToPrint(qrCode, line1, line2, line3, enabledToPrint);
      }

      @Override
      public AutoValue_LabelToPrint[] newArray(int size) {
         return new AutoValue_LabelToPrint[size];
      }
   };

   public AutoValue_LabelToPrint(String qrCode, String line1, String line2, String line3, boolean enabledToPrint) {
      super(qrCode, line1, line2, line3, enabledToPrint);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.enabledToPrint ? 1 : 0);
      dest.writeString(this.qrCode);
      dest.writeString(this.line1);
      dest.writeString(this.line2);
      dest.writeString(this.line3);
   }
}
