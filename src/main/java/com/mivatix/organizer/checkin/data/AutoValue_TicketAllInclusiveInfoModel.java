/*
 * Immutable value object for one ticket: its code, the holder's first and last name, a filtered
 * flag and an Optional of further details. Instances come from the nested Builder, whose build()
 * checks that all five properties were set before it calls the constructor. equals and hashCode
 * cover all five fields, so two instances with the same values behave as the same key in
 * hash-based collections. The check in DAOs cast a TicketAllInclusiveInfoModel to this class to
 * read ticketCode straight from the public field.
 */
package com.mivatix.organizer.checkin.data;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.core.domain.model.Optional;

final class AutoValue_TicketAllInclusiveInfoModel extends TicketAllInclusiveInfoModel {
    public final String ticketCode;
    public final String firstName;
    public final String lastName;
    public final boolean filtered;
    public final Optional details;

    public AutoValue_TicketAllInclusiveInfoModel(String ticketCode, String firstName, String lastName,
            boolean filtered, Optional details) {
        this.ticketCode = ticketCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.filtered = filtered;
        this.details = details;
    }

    @Override
    public final Optional getDetails() {
        return details;
    }

    @Override
    public final boolean isFiltered() {
        return filtered;
    }

    @Override
    public final String getTicketCode() {
        return ticketCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TicketAllInclusiveInfoModel) {
            AutoValue_TicketAllInclusiveInfoModel that = (AutoValue_TicketAllInclusiveInfoModel) o;
            // All five fields take part in the comparison. build() guarantees that none of them is
            // null, so equals can be called on each one without a null check.
            return ticketCode.equals(that.ticketCode) && firstName.equals(that.firstName)
                    && lastName.equals(that.lastName) && filtered == that.filtered
                    && details.equals(that.details);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the next field's hash into the running value and then multiplies by
        // 1000003, in declaration order. filtered contributes 1231 or 1237, the values
        // Boolean.hashCode uses for true and false.
        return ((((ticketCode.hashCode() ^ 1000003) * 1000003 ^ firstName.hashCode()) * 1000003
                ^ lastName.hashCode()) * 1000003 ^ (filtered ? 1231 : 1237)) * 1000003
                ^ details.hashCode();
    }

    @Override
    public final String toString() {
        return "TicketAllInclusiveInfoModel{ticketCode=" + ticketCode + ", firstName=" + firstName
                + ", lastName=" + lastName + ", filtered=" + filtered + ", details=" + details + "}";
    }

    /**
     * Collects properties through chained setters. The object-typed fields stay null until they
     * are set, and that is how build() detects an unset property. filtered is a Boolean rather
     * than a boolean, so an unset flag is null instead of false.
     */
    public static final class Builder extends TicketAllInclusiveInfoModel.Builder {

        public String ticketCode;

        public String firstName;

        public String lastName;

        public Boolean filtered;

        public Optional details;

        @Override
        public final TicketAllInclusiveInfoModel build() {
            // Every null property adds its name, preceded by a space, to missing; the first two
            // use += and the rest use StaticHelpers.concatStrings. If only ticketCode is unset,
            // the exception message is "Missing required properties: ticketCode".
            String missing = "";
            if (ticketCode == null) {
                missing += " ticketCode";
            }
            if (firstName == null) {
                missing += " firstName";
            }
            if (lastName == null) {
                missing = StaticHelpers.concatStrings(missing, " lastName");
            }
            if (filtered == null) {
                missing = StaticHelpers.concatStrings(missing, " filtered");
            }
            if (details == null) {
                missing = StaticHelpers.concatStrings(missing, " details");
            }
            // Any recorded name aborts the build, so a partly filled Builder never yields an
            // instance.
            if (!missing.isEmpty()) {
                throw new IllegalStateException(
                        "Missing required properties:".concat(missing));
            }
            return new AutoValue_TicketAllInclusiveInfoModel(
                    ticketCode,
                    firstName,
                    lastName,
                    filtered,
                    details);
        }

        @Override
        public final TicketAllInclusiveInfoModel.Builder setDetails(Optional details) {
            this.details = details;
            return this;
        }

        @Override
        public final TicketAllInclusiveInfoModel.Builder setFiltered(boolean filtered) {
            // The value is autoboxed into the Boolean field, after which build() no longer reports
            // filtered as missing.
            this.filtered = filtered;
            return this;
        }

        @Override
        public final TicketAllInclusiveInfoModel.Builder setFirstName(String firstName) {
            // The three String setters fail at once with NullPointerException rather than leaving
            // the problem for build().
            if (firstName == null) {
                throw new NullPointerException("Null firstName");
            }
            this.firstName = firstName;
            return this;
        }

        @Override
        public final TicketAllInclusiveInfoModel.Builder setLastName(String lastName) {
            if (lastName == null) {
                throw new NullPointerException("Null lastName");
            }
            this.lastName = lastName;
            return this;
        }

        @Override
        public final TicketAllInclusiveInfoModel.Builder setTicketCode(String ticketCode) {
            if (ticketCode == null) {
                throw new NullPointerException("Null ticketCode");
            }
            this.ticketCode = ticketCode;
            return this;
        }
    }
}
