/*
 * Implements BrotherPrintModel as a value object with seven final fields and value-based equals,
 * hashCode and toString. The nested Builder stores values through setters that reject null for the
 * text and ticket-code fields. build() gathers the name of every required field still null into a
 * single IllegalStateException, and only calls the constructor when none is missing. qrCode is the
 * one optional field: equals and hashCode handle a null QR code, while the other fields are
 * dereferenced directly.
 */
package com.mivatix.organizer.toolkit.printer.data;

import android.graphics.Bitmap;

final class AutoValue_BrotherPrintModel extends BrotherPrintModel {

    public final String identifier;
    public final Integer numberOfCopies;
    public final String textTop;
    public final String textCenter;
    public final String textBottom;
    /**
     * May be null; build() requires every other field.
     */
    public final Bitmap qrCode;
    public final String ticketCode;

    /**
     * Stores arguments as given with no null checks; those checks are done by the Builder setters
     * and by build().
     */
    public AutoValue_BrotherPrintModel(String identifier, Integer numberOfCopies,
            String textTop, String textCenter, String textBottom, Bitmap qrCode, String ticketCode) {
        this.identifier = identifier;
        this.numberOfCopies = numberOfCopies;
        this.textTop = textTop;
        this.textCenter = textCenter;
        this.textBottom = textBottom;
        this.qrCode = qrCode;
        this.ticketCode = ticketCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters of any BrotherPrintModel, so equality depends only on the
        // seven values and not on the concrete class.
        if (o instanceof BrotherPrintModel) {
            BrotherPrintModel that = (BrotherPrintModel) o;
            // Fields are compared in declaration order; qrCode uses a null-aware test, so two
            // models without a QR code match on it.
            return this.identifier.equals(that.getIdentifier())
                    && this.numberOfCopies.equals(that.getNumberOfCopies())
                    && this.textTop.equals(that.getTextTop())
                    && this.textCenter.equals(that.getTextCenter())
                    && this.textBottom.equals(that.getTextBottom())
                    && (this.qrCode == null ? that.getQrCode() == null : this.qrCode.equals(that.getQrCode()))
                    && this.ticketCode.equals(that.getTicketCode());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them: multiply by 1000003, then
        // XOR in the field hash, letting int overflow wrap. For example, with identifier "A" (hash
        // 65) the first fold gives 1000003 ^ 65 = 999938.
        int h = 1;
        h *= 1000003;
        h ^= identifier.hashCode();
        h *= 1000003;
        h ^= numberOfCopies.hashCode();
        h *= 1000003;
        h ^= textTop.hashCode();
        h *= 1000003;
        h ^= textCenter.hashCode();
        h *= 1000003;
        h ^= textBottom.hashCode();
        h *= 1000003;
        // A null qrCode contributes 0, which keeps the hash consistent with equals treating two
        // null QR codes as equal.
        h ^= (qrCode == null) ? 0 : qrCode.hashCode();
        h *= 1000003;
        h ^= ticketCode.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // Concatenation prints "null" for an absent qrCode and otherwise the Bitmap's own
        // toString.
        return "BrotherPrintModel{"
                + "identifier=" + identifier + ", "
                + "numberOfCopies=" + numberOfCopies + ", "
                + "textTop=" + textTop + ", "
                + "textCenter=" + textCenter + ", "
                + "textBottom=" + textBottom + ", "
                + "qrCode=" + qrCode + ", "
                + "ticketCode=" + ticketCode
                + "}";
    }

    @Override
    public final String getIdentifier() {
        return identifier;
    }

    @Override
    public final Integer getNumberOfCopies() {
        return numberOfCopies;
    }

    @Override
    public final Bitmap getQrCode() {
        return qrCode;
    }

    @Override
    public final String getTextBottom() {
        return textBottom;
    }

    @Override
    public final String getTextCenter() {
        return textCenter;
    }

    @Override
    public final String getTextTop() {
        return textTop;
    }

    @Override
    public final String getTicketCode() {
        return ticketCode;
    }

    /**
     * Mutable builder. Its public fields are preset by BrotherPrintModel.builder(). There are no
     * setters for identifier or numberOfCopies, so those can be changed only through the public
     * fields.
     */
    public static final class Builder extends BrotherPrintModel.Builder {
        public String identifier;
        public Integer numberOfCopies;
        public String textTop;
        public String textCenter;
        public String textBottom;
        public Bitmap qrCode;
        public String ticketCode;

        @Override
        public BrotherPrintModel build() {
            // Collects the name of each required field that is still null, each with a leading
            // space; with identifier and ticketCode unset, the message reads "Missing required
            // properties: identifier ticketCode".
            String missing = "";
            if (this.identifier == null) {
                missing += " identifier";
            }
            if (this.numberOfCopies == null) {
                missing += " numberOfCopies";
            }
            if (this.textTop == null) {
                missing += " textTop";
            }
            if (this.textCenter == null) {
                missing += " textCenter";
            }
            if (this.textBottom == null) {
                missing += " textBottom";
            }
            if (this.ticketCode == null) {
                missing += " ticketCode";
            }
            // qrCode is not checked, so a model without a QR code builds; any missing name makes
            // the string non-empty and stops the build.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_BrotherPrintModel(
                    this.identifier,
                    this.numberOfCopies,
                    this.textTop,
                    this.textCenter,
                    this.textBottom,
                    this.qrCode,
                    this.ticketCode);
        }

        @Override
        public BrotherPrintModel.Builder setTextBottom(String textBottom) {
            // Rejects null at once with an exception that names the field, so a bad value never
            // reaches build().
            if (textBottom == null) {
                throw new NullPointerException("Null textBottom");
            }
            this.textBottom = textBottom;
            return this;
        }

        @Override
        public BrotherPrintModel.Builder setTextCenter(String textCenter) {
            if (textCenter == null) {
                throw new NullPointerException("Null textCenter");
            }
            this.textCenter = textCenter;
            return this;
        }

        @Override
        public BrotherPrintModel.Builder setTextTop(String textTop) {
            if (textTop == null) {
                throw new NullPointerException("Null textTop");
            }
            this.textTop = textTop;
            return this;
        }

        @Override
        public BrotherPrintModel.Builder setTicketCode(String ticketCode) {
            if (ticketCode == null) {
                throw new NullPointerException("Null ticketCode");
            }
            this.ticketCode = ticketCode;
            return this;
        }

        @Override
        public BrotherPrintModel.Builder setQrCode(Bitmap qrCode) {
            this.qrCode = qrCode;
            return this;
        }
    }
}
