/*
 * Immutable record of a cancelled ticket: ticket code, participant first and last name, ticket
 * type name, email, order number and time. The constructor takes time first and checks nothing.
 * The nested Builder is what enforces values: most setters reject null, and build() requires all
 * seven properties before it calls the constructor. An instance made through build() therefore has
 * no null fields, and equals, hashCode and toString read every field without null checks.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

final class AutoValue_CancelledTicketModel extends CancelledTicketModel {

    public final String ticketCode;
    public final String firstName;
    public final String lastName;
    public final String ticketTypeName;
    public final String email;
    public final String orderNumber;
    public final long time;

    /**
     * Parameter names and order differ from the fields: time comes first, then code, first, last,
     * ticketType, email and order. build() passes its values in exactly this order, so changing it
     * here means changing build() too.
     */
    public AutoValue_CancelledTicketModel(long time, 
                                        String code, 
                                        String first, 
                                        String last,
                                        String ticketType,
                                        String email, 
                                        String order) {
        
        this.ticketCode = code;
        this.firstName = first;
        this.lastName = last;
        this.ticketTypeName = ticketType;
        this.email = email;
        this.orderNumber = order;
        this.time = time;
    }

    /**
     * The accessors return the stored fields unchanged.
     */
    @Override
    public final String firstName() {
        return firstName;
    }

    @Override
    public final String lastName() {
        return lastName;
    }

    @Override
    public final String ticketCode() {
        return ticketCode;
    }

    @Override
    public final String ticketTypeName() {
        return ticketTypeName;
    }

    @Override
    public final boolean equals(Object obj) {

        if(obj == this)
            return true;

        if(obj instanceof CancelledTicketModel){
            AutoValue_CancelledTicketModel that = (AutoValue_CancelledTicketModel) obj;
            // Every String field is compared with equals and time with ==, so two tickets are
            // equal only when all seven values match.
            return this.ticketCode.equals(that.ticketCode) &&
                    this.firstName.equals(that.firstName) &&
                    this.lastName.equals(that.lastName) &&
                    this.ticketTypeName.equals(that.ticketTypeName) &&
                    this.email.equals(that.email) &&
                    this.orderNumber.equals(that.orderNumber) &&
                    this.time == that.time;
        }
        return false;
    }

    @Override
    public final long time() {
        return time;
    }

    @Override
    public final int hashCode() {

        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash. For the long
        // time, the high 32 bits are first XOR-ed into the low 32 bits, so a time of 10
        // contributes 10.
        int h = 1;

        h *= 1000003;
        h ^= ticketCode.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= ticketTypeName.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        h *= 1000003;
        h ^= orderNumber.hashCode();
        h *= 1000003;
        h ^= (int) ((time >>> 32) ^ time);

        return h;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CancelledTicketModel{ticketCode=").append(ticketCode)
                .append(", firstName=").append(firstName).append(", lastName=").append(lastName)
                .append(", ticketTypeName=").append(ticketTypeName).append(", email=").append(email)
                .append(", orderNumber=").append(orderNumber).append(", time=");
        // The partly built text, the time and the closing brace are passed to
        // MiscHelpers.appendWithSuffix, and its result is returned.
        return MiscHelpers.appendWithSuffix(time, "}", builder);
    }


    /**
     * Every property is nullable here, with time boxed as Long, so build() can detect any value
     * that was never set.
     */
    public static final class Builder extends CancelledTicketModel.Builder{

        public String ticketCode;
        public String firstName;
        public String lastName;
        public String ticketTypeName;
        public String email;
        public String orderNumber;
        public Long time;

        /**
         * Each checked setter throws at once on null, so a bad value fails at the call that
         * supplied it rather than later in build().
         */
        @Override
        public final CancelledTicketModel.Builder setTicketCode(String ticketCode){
            if(ticketCode == null) {
                throw new NullPointerException("Null ticketCode");
            }
            this.ticketCode = ticketCode;
            return this;
        }

        @Override
        public final CancelledTicketModel.Builder setFirstName(String firstName){
            if(firstName == null) {
                throw new NullPointerException("Null firstName");
            }
            this.firstName = firstName;
            return this;
        }

        @Override
        public final CancelledTicketModel.Builder setLastName(String lastName) {
            if(lastName == null) {
                throw new NullPointerException("Null lastName");
            }
            this.lastName = lastName;
            return this;
        }

        /**
         * This setter stores its argument without a check. A null passed here leaves
         * ticketTypeName unset, and build() then reports it as missing.
         */
        @Override
        public final CancelledTicketModel.Builder setTicketTypeName(String ticketTypeName) {
            this.ticketTypeName = ticketTypeName;
            return this;
        }

        @Override
        public final CancelledTicketModel.Builder setEmail(String email) {
            if(email == null) {
                throw new NullPointerException("Null email");
            }
            this.email = email;
            return this;
        }

        @Override
        public final CancelledTicketModel.Builder setOrderNumber(String orderNumber){

            if(orderNumber == null) {
                throw new NullPointerException("Null orderNumber");
            }
            this.orderNumber = orderNumber;
            return this;
        }

        /**
         * The primitive argument is boxed into the Long field, which marks time as set even when
         * the value is 0.
         */
        @Override
        public final CancelledTicketModel.Builder setTime(long time){
            this.time = time;
            return this;
        }
        
        @Override
        public final CancelledTicketModel build(){

            // Each null property adds its name with a leading space; the first two are added with
            // += and the rest through StaticHelpers.concatStrings. Only an empty result lets
            // build() go on; otherwise an IllegalStateException carries the collected names.
            String missing = "";

            if(this.ticketCode == null) {
                missing += " ticketCode";
            }
            if(this.firstName == null) {
                missing += " firstName";
            }
            if(this.lastName == null) {
                missing = StaticHelpers.concatStrings(missing," lastName");
            }
            if(this.ticketTypeName == null) {
                missing = StaticHelpers.concatStrings(missing," ticketTypeName");
            }
            if(this.email == null) {
                missing = StaticHelpers.concatStrings(missing," email");
            }
            if(this.orderNumber == null) {
                missing = StaticHelpers.concatStrings(missing," orderNumber");
            }
            if(this.time == null) {
                missing = StaticHelpers.concatStrings(missing," time");
            }
            if(!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments go in the constructor's order with time first, not in the order the fields
            // are declared.
            return new AutoValue_CancelledTicketModel(
                    this.time,
                    this.ticketCode, 
                    this.firstName, 
                    this.lastName, 
                    this.ticketTypeName, 
                    this.email,
                    this.orderNumber);
        }
    }
}
