/*
 * Abstract label value whose getters and Builder are implemented by $AutoValue_LabelToPrint.
 * builder() presets every property, so build() succeeds even if no setter is called.
 */
package com.mivatix.organizer.participantslist.data;

import android.os.Parcelable;

public abstract class LabelToPrint implements Parcelable {
   public abstract boolean getEnabledToPrint();

   public abstract String getQrCode();

   public abstract String getLine1();

   public abstract String getLine2();

   public abstract String getLine3();

   /**
    * Defaults are empty QR text and lines with printing disabled, and enableToPrint is the only
    * way to switch printing on.
    */
   public static LabelToPrint.Builder builder() {
      $AutoValue_LabelToPrint.Builder builder = new $AutoValue_LabelToPrint.Builder();
      builder.line1 = "";
      builder.line2 = "";
      builder.line3 = "";
      builder.enabledToPrint = Boolean.FALSE;
      builder.qrCode = "";
      return builder;
   }

   public abstract static class Builder {
      public abstract LabelToPrint.Builder enableToPrint();

      public abstract LabelToPrint.Builder setQrCode(String qrCode);

      public abstract LabelToPrint.Builder setLine1(String line1);

      public abstract LabelToPrint.Builder setLine2(String line2);

      public abstract LabelToPrint.Builder setLine3(String line3);

      public abstract LabelToPrint build();
   }
}
