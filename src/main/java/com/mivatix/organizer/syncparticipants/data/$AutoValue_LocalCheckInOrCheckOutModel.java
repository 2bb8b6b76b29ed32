/*
 * Immutable value that holds a ticket code, a check-in-or-check-out action and a time in seconds,
 * with equality, hashing and a text form based on all three. Its nested Builder gathers the same
 * three values through setters, and build() checks that each one was set before it creates an
 * AutoValue_LocalCheckInOrCheckOutModel. The constructor and the setters reject null for the two
 * reference values. The time is a primitive in the model but a boxed Long in the builder, so an
 * unset time can be told apart from zero.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;

abstract class $AutoValue_LocalCheckInOrCheckOutModel extends LocalCheckInOrCheckOutModel {

    public final String ticketCode;
    public final EnumCheckInOrCheckOut type;
    public final long timeInSeconds;

    /**
     * Both reference arguments are checked before they are assigned, so a finished instance never
     * holds a null ticketCode or type; timeInSeconds accepts any long, including zero and negative
     * values.
     */
    public $AutoValue_LocalCheckInOrCheckOutModel(String ticketCode, EnumCheckInOrCheckOut type, long timeInSeconds){
        if(ticketCode == null)
            throw new NullPointerException("Null ticketCode");
        this.ticketCode = ticketCode;

        if(type == null)
            throw new NullPointerException("Null type");
        this.type = type;

        this.timeInSeconds = timeInSeconds;

    }

    @Override
    public final boolean equals(Object obj) {

        if(obj == this)
            return true;

        if(obj instanceof LocalCheckInOrCheckOutModel){
            // The cast targets this class, not the parent type tested above, so the three final
            // fields can be compared directly.
            $AutoValue_LocalCheckInOrCheckOutModel that = ($AutoValue_LocalCheckInOrCheckOutModel) obj;
            return ( this.ticketCode.equals(that.ticketCode) &&
                    this.type.equals(that.type) &&
                    this.timeInSeconds == that.timeInSeconds );
        }
        return false;
    }

    @Override
    public final int hashCode() {

        // Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing in
        // the field's hash, so for example the first step gives 1 * 1000003, XOR
        // ticketCode.hashCode().
        int h = 1;

        h *= 1000003;
        h ^= ticketCode.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        // The long is folded to an int by XOR-ing its high 32 bits into its low 32 bits. A time of
        // 5 has no high bits and contributes 5.
        h ^= (int) ((timeInSeconds >>> 32) ^ timeInSeconds);

        return h;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LocalCheckInOrCheckOutModel{ticketCode=").append(ticketCode)
                .append(", type=").append(type).append(", timeInSeconds=");
        // The partly built text, the time and the closing brace are handed to
        // MiscHelpers.appendWithSuffix, and its result is returned as the string.
        return MiscHelpers.appendWithSuffix(timeInSeconds, "}", builder);
    }


    public static final class Builder extends LocalCheckInOrCheckOutModel.Builder {

        public String ticketCode;
        public EnumCheckInOrCheckOut type;
        /**
         * Boxed so that build() can see a time that was never set; setTime boxes its primitive
         * argument into this field.
         */
        public Long timeInSeconds;

        @Override
        public final LocalCheckInOrCheckOutModel.Builder setTxtNumber(String ticketCode) {
            if(ticketCode == null)
                throw new NullPointerException("Null ticketCode");
            this.ticketCode = ticketCode;
            return this;
        }

        @Override
        public final LocalCheckInOrCheckOutModel.Builder setTime(long timeInSeconds) {
            this.timeInSeconds = timeInSeconds;
            return this;
        }

        @Override
        public final LocalCheckInOrCheckOutModel build() {

            // Each unset property adds its name, with a leading space, to missing. Only an empty
            // result lets build() go on; otherwise an IllegalStateException carries the names that
            // were collected.
            String missing = "";

            if(this.ticketCode == null)
                missing += " ticketCode";
            if(this.type == null)
                missing = StaticHelpers.concatStrings(missing, " type");
            if(this.timeInSeconds == null)
                missing = StaticHelpers.concatStrings(missing, " timeInSeconds");
            if(!missing.isEmpty())
                throw new IllegalStateException("Missing required properties:" + missing);

            return new AutoValue_LocalCheckInOrCheckOutModel(
                    this.ticketCode, this.type, this.timeInSeconds);
        }

        @Override
        public final LocalCheckInOrCheckOutModel.Builder setAction(EnumCheckInOrCheckOut action) {
            if(action == null)
                throw new NullPointerException("Null type");
            this.type = action;
            return this;
        }
    }

}
