/*
 * Immutable label with a print flag, QR text and three lines, plus its Builder. The constructor
 * and setters reject null text, equals and hashCode cover all five fields, and build names every
 * unset property in one exception. The flag can be turned on through the Builder but never back
 * off.
 */
package com.mivatix.organizer.participantslist.data;

import app.callbacks.StaticHelpers;

abstract class $AutoValue_LabelToPrint extends LabelToPrint {
   public final boolean enabledToPrint;
   public final String qrCode;
   public final String line1;
   public final String line2;
   public final String line3;

   /**
    * The flag comes last in the parameter list, though it comes first in toString, equals and
    * hashCode, so callers must keep this order.
    */
   public $AutoValue_LabelToPrint(String qrCode, String line1, String line2, String line3, boolean enabledToPrint) {
      // Set before the null checks, since a primitive needs none.
      this.enabledToPrint = enabledToPrint;
      if (qrCode == null) {
         throw new NullPointerException("Null qrCode");
      } else {
         this.qrCode = qrCode;
         if (line1 == null) {
            throw new NullPointerException("Null line1");
         } else {
            this.line1 = line1;
            if (line2 == null) {
               throw new NullPointerException("Null line2");
            } else {
               this.line2 = line2;
               if (line3 == null) {
                  throw new NullPointerException("Null line3");
               } else {
                  this.line3 = line3;
               }
            }
         }
      }
   }

   @Override
   public final String getQrCode() {
      return this.qrCode;
   }

   @Override
   public final String getLine1() {
      return this.line1;
   }

   @Override
   public final String getLine2() {
      return this.line2;
   }

   @Override
   public final String getLine3() {
      return this.line3;
   }

   @Override
   public final boolean getEnabledToPrint() {
      return this.enabledToPrint;
   }

   @Override
   public final String toString() {
      StringBuilder text = new StringBuilder("LabelToPrint{enabledToPrint=");
      text.append(this.enabledToPrint).append(", qrCode=");
      text.append(this.qrCode).append(", line1=");
      text.append(this.line1).append(", line2=");
      text.append(this.line2).append(", line3=");
      text.append(this.line3).append("}");
      return text.toString();
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof LabelToPrint)) {
         // Matches any LabelToPrint by value, and a null argument gives false.
         return false;
      } else {
         LabelToPrint other = (LabelToPrint)o;
         // Any single differing field makes the two unequal. Text fields here are never null, so
         // these calls cannot throw.
         if (this.enabledToPrint != other.getEnabledToPrint()
            || !this.qrCode.equals(other.getQrCode())
            || !this.line1.equals(other.getLine1())
            || !this.line2.equals(other.getLine2())
            || !this.line3.equals(other.getLine3())) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Uses the same scheme as the participant hash: xor each field in and multiply by 1000003
      // between fields, with no multiply after line3. 1231 and 1237 are Boolean.hashCode's values.
      int hash = 1000003;
      hash = (hash ^ (this.enabledToPrint ? 1231 : 1237)) * 1000003;
      hash = (hash ^ this.qrCode.hashCode()) * 1000003;
      hash = (hash ^ this.line1.hashCode()) * 1000003;
      hash = (hash ^ this.line2.hashCode()) * 1000003;
      hash ^= this.line3.hashCode();
      return hash;
   }

   public static final class Builder extends LabelToPrint.Builder {
      /**
       * Boxed so that build can tell an unset flag from false.
       */
      public Boolean enabledToPrint;
      public String qrCode;
      public String line1;
      public String line2;
      public String line3;

      /**
       * This only sets true, and nothing here sets the flag back to false, so false comes only
       * from the default that LabelToPrint.builder() presets.
       */
      @Override
      public final LabelToPrint.Builder enableToPrint() {
         this.enabledToPrint = Boolean.TRUE;
         return this;
      }

      @Override
      public final LabelToPrint.Builder setQrCode(String qrCode) {
         if (qrCode == null) {
            throw new NullPointerException("Null qrCode");
         } else {
            this.qrCode = qrCode;
            return this;
         }
      }

      @Override
      public final LabelToPrint.Builder setLine1(String line1) {
         if (line1 == null) {
            throw new NullPointerException("Null line1");
         } else {
            this.line1 = line1;
            return this;
         }
      }

      @Override
      public final LabelToPrint.Builder setLine2(String line2) {
         if (line2 == null) {
            throw new NullPointerException("Null line2");
         } else {
            this.line2 = line2;
            return this;
         }
      }

      @Override
      public final LabelToPrint.Builder setLine3(String line3) {
         if (line3 == null) {
            throw new NullPointerException("Null line3");
         } else {
            this.line3 = line3;
            return this;
         }
      }

      @Override
      public final LabelToPrint build() {
         // Collects each missing name after a space. With qrCode and line2 unset, for example, the
         // message is "Missing required properties: qrCode line2".
         String missing;
         if (this.enabledToPrint == null) {
            missing = " enabledToPrint";
         } else {
            missing = "";
         }

         if (this.qrCode == null) {
            missing = StaticHelpers.concatStrings(missing, " qrCode");
         }

         if (this.line1 == null) {
            missing = StaticHelpers.concatStrings(missing, " line1");
         }

         if (this.line2 == null) {
            missing = StaticHelpers.concatStrings(missing, " line2");
         }

         if (this.line3 == null) {
            missing = StaticHelpers.concatStrings(missing, " line3");
         }

         if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
         } else {
            // Unboxing is reached only after the flag was checked non-null.
            boolean enabled = this.enabledToPrint;
            return new AutoValue_LabelToPrint(this.qrCode, this.line1, this.line2, this.line3, enabled);
         }
      }
   }
}
