/*
 * Immutable value object for a ticket's check in details: the ticket type name, whether the entry
 * is a check in or a check out, an upload-pending flag, a check in registry timestamp and a
 * printed time. The inherited accessors have generic names: getText, getOperation, isEnabled,
 * getFirstValue and getSecondValue return these five fields in that order. A nested Builder fills
 * in the values, and build() refuses to create an instance while any of them is unset. equals,
 * hashCode and toString cover all five fields.
 */
package com.mivatix.organizer.checkin.data;

import app.callbacks.MiscHelpers;
import app.callbacks.StaticHelpers;

final class AutoValue_TicketDetailsModel extends TicketDetailsModel {
    public final String ticketTypeName;
    public final EnumCheckInOrCheckOut checkInOrCheckOut;
    public final boolean waitingToBeUploadedToServer;
    /**
     * Returned by getFirstValue(), while printedTime is returned by getSecondValue(). The generic
     * accessor names don't say which value is which, so swapping this mapping would silently
     * change what every caller reads.
     */
    public final long checkinRegistryTimestamp;
    public final long printedTime;

    public AutoValue_TicketDetailsModel(String ticketTypeName, EnumCheckInOrCheckOut checkInOrCheckOut,
            boolean waitingToBeUploadedToServer, long checkinRegistryTimestamp, long printedTime) {
        this.ticketTypeName = ticketTypeName;
        this.checkInOrCheckOut = checkInOrCheckOut;
        this.waitingToBeUploadedToServer = waitingToBeUploadedToServer;
        this.checkinRegistryTimestamp = checkinRegistryTimestamp;
        this.printedTime = printedTime;
    }

    @Override
    public final EnumCheckInOrCheckOut getOperation() {
        return checkInOrCheckOut;
    }

    @Override
    public final boolean isEnabled() {
        // The upload-pending flag is exposed under the name isEnabled, so true means the entry
        // still waits to be uploaded.
        return waitingToBeUploadedToServer;
    }

    @Override
    public final long getFirstValue() {
        return checkinRegistryTimestamp;
    }

    @Override
    public final long getSecondValue() {
        return printedTime;
    }

    @Override
    public final String getText() {
        return ticketTypeName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TicketDetailsModel) {
            AutoValue_TicketDetailsModel that = (AutoValue_TicketDetailsModel) o;
            // Object fields are compared with equals, and the flag and both longs with ==. build()
            // ensures that the object fields are never null.
            return ticketTypeName.equals(that.ticketTypeName)
                    && checkInOrCheckOut.equals(that.checkInOrCheckOut)
                    && waitingToBeUploadedToServer == that.waitingToBeUploadedToServer
                    && checkinRegistryTimestamp == that.checkinRegistryTimestamp
                    && printedTime == that.printedTime;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = (((ticketTypeName.hashCode() ^ 1000003) * 1000003 ^ checkInOrCheckOut.hashCode()) * 1000003
                ^ (waitingToBeUploadedToServer ? 1231 : 1237)) * 1000003;
        // Each long is folded to an int the same way Long.hashCode does it, by XORing its high 32
        // bits into the low ones. For example, a timestamp of 1L << 32 becomes 0x100000001 and
        // then 1 after the cast.
        return (h ^ (int) (checkinRegistryTimestamp ^ checkinRegistryTimestamp >>> 32)) * 1000003
                ^ (int) (printedTime ^ printedTime >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TicketDetailsModel{ticketTypeName=").append(ticketTypeName)
                .append(", checkInOrCheckOut=").append(checkInOrCheckOut)
                .append(", waitingToBeUploadedToServer=").append(waitingToBeUploadedToServer)
                .append(", checkinRegistryTimestamp=").append(checkinRegistryTimestamp)
                .append(", printedTime=");
        // printedTime and the closing brace are passed, together with the partly built text, to
        // MiscHelpers.appendAndBuild.
        return MiscHelpers.appendAndBuild(printedTime, "}", builder);
    }

    /**
     * Both long values are boxed Longs and the flag is a Boolean, so each one stays null until its
     * setter runs, which lets build() report it as missing.
     */
    public static final class Builder extends TicketDetailsModel.Builder {
        public String ticketTypeName;

        public Long checkinRegistryTimestamp;

        public EnumCheckInOrCheckOut checkInOrCheckOut;

        public Long printedTime;

        public Boolean waitingToBeUploadedToServer;

        @Override
        public final TicketDetailsModel build() {
            // Each missing name is added with a leading space. If only checkInOrCheckOut and
            // printedTime are unset, the message starts with "Missing required properties:
            // checkInOrCheckOut" followed by the printedTime entry.
            String missing = "";
            if (ticketTypeName == null) {
                missing += " ticketTypeName";
            }
            if (checkInOrCheckOut == null) {
                missing += " checkInOrCheckOut";
            }
            if (waitingToBeUploadedToServer == null) {
                missing = StaticHelpers.concatStrings(missing, " waitingToBeUploadedToServer");
            }
            if (checkinRegistryTimestamp == null) {
                missing = StaticHelpers.concatStrings(missing, " checkinRegistryTimestamp");
            }
            if (printedTime == null) {
                missing = StaticHelpers.concatStrings(missing, " printedTime");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException(
                        "Missing required properties:".concat(missing));
            }
            return new AutoValue_TicketDetailsModel(
                    ticketTypeName,
                    checkInOrCheckOut,
                    waitingToBeUploadedToServer,
                    checkinRegistryTimestamp,
                    printedTime);
        }

        @Override
        public final TicketDetailsModel.Builder setOperation(EnumCheckInOrCheckOut checkInOrCheckOut) {
            if (checkInOrCheckOut == null) {
                throw new NullPointerException("Null checkInOrCheckOut");
            }
            this.checkInOrCheckOut = checkInOrCheckOut;
            return this;
        }

        @Override
        public final TicketDetailsModel.Builder setFirstValue(long checkinRegistryTimestampMaybe) {
            this.checkinRegistryTimestamp = checkinRegistryTimestampMaybe;
            return this;
        }

        @Override
        public final TicketDetailsModel.Builder setSecondValue(long printedTime) {
            this.printedTime = printedTime;
            return this;
        }

        @Override
        public final TicketDetailsModel.Builder setText(String ticketTypeName) {
            if (ticketTypeName == null) {
                throw new NullPointerException("Null ticketTypeName");
            }
            this.ticketTypeName = ticketTypeName;
            return this;
        }

        /**
         * This is true iff the check in is waiting to be uploaded.
         */
        @Override
        public final TicketDetailsModel.Builder setEnabled(boolean waitingToBeUploadedToServer) {
            this.waitingToBeUploadedToServer = waitingToBeUploadedToServer;
            return this;
        }
    }
}
