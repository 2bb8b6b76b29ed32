/*
 * Immutable three-line label value. The constructor and the builder setters reject null lines, so
 * equals, hashCode and toString can call methods on every line directly. The Builder collects
 * lines through chained setters, and build() names every unset line in one IllegalStateException
 * before creating AutoValue_LabelConfiguration.
 */
package com.mivatix.organizer.eventstats.data;

import app.callbacks.StaticHelpers;

abstract class $$AutoValue_LabelConfiguration extends LabelConfiguration {

    public final String line1;

    public final String line2;

    public final String line3;

    /**
     * The null checks run in the order line1, line2, line3, so the exception names the first null
     * argument; empty strings are accepted.
     */
    public $$AutoValue_LabelConfiguration(
        String line1,
        String line2,
        String line3) {
        if (line1 == null) {
            throw new NullPointerException("Null line1");
        }
        this.line1 = line1;
        if (line2 == null) {
            throw new NullPointerException("Null line2");
        }
        this.line2 = line2;
        if (line3 == null) {
            throw new NullPointerException("Null line3");
        }
        this.line3 = line3;
    }

    @Override
    public final String getLine1() {
        return line1;
    }

    @Override
    public final String getLine2() {
        return line2;
    }

    @Override
    public final String getLine3() {
        return line3;
    }

    @Override
    public final String toString() {
        // Appends line1 and line2 with their labels, then passes the builder, line3 and the
        // closing brace to StaticHelpers.appendTwoStrings, whose result is returned.
        return StaticHelpers.appendTwoStrings(new StringBuilder("LabelConfiguration{")
            .append("line1=")
            .append(line1)
            .append(", ")
            .append("line2=")
            .append(line2)
            .append(", ")
            .append("line3="), line3, "}");
    }

    /**
     * Compares any LabelConfiguration, not only this class, through its getters. Strings are
     * compared by content, and null or any other type gives false.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) return true;
        if (o instanceof com.mivatix.organizer.eventstats.data.LabelConfiguration) {
            com.mivatix.organizer.eventstats.data.LabelConfiguration that = (com.mivatix.organizer.eventstats.data.LabelConfiguration) o;
            result = (this.line1.equals(that.getLine1()))
            		&& (this.line2.equals(that.getLine2()))
            		&& (this.line3.equals(that.getLine3()));
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Starts at 1 and, for each line in turn, multiplies by the constant and then XORs in that
     * line's hash, letting int overflow wrap around. After the first step, h$ is 1000003 XOR
     * line1.hashCode(). Because the order matters, swapped lines generally hash differently. Equal
     * lines always give equal hashes, which keeps this consistent with equals.
     */
    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= line1.hashCode();
        h$ *= 1000003;
        h$ ^= line2.hashCode();
        h$ *= 1000003;
        h$ ^= line3.hashCode();
        return h$;
    }

    public static final class Builder extends LabelConfiguration.Builder {

        /**
         * Null means not yet set. The fields are public, so direct assignment can skip the
         * setters' checks, but build() still catches nulls.
         */
        public String line1;
        public String line2;
        public String line3;

        public Builder() {
        }

        @Override
        public final LabelConfiguration.Builder setLine1(String line1) {
            if (line1 == null) {
                throw new NullPointerException("Null line1");
            }
            this.line1 = line1;
            return this;
        }

        @Override
        public final LabelConfiguration.Builder setLine2(String line2) {
            if (line2 == null) {
                throw new NullPointerException("Null line2");
            }
            this.line2 = line2;
            return this;
        }

        @Override
        public final LabelConfiguration.Builder setLine3(String line3) {
            if (line3 == null) {
                throw new NullPointerException("Null line3");
            }
            this.line3 = line3;
            return this;
        }

        /**
         * Reports all unset lines at once; if only line2 and line3 were never set, the message is
         * "Missing required properties: line2 line3".
         */
        @Override
        public final LabelConfiguration build() {
            String missing = "";
            if (this.line1 == null) {
                missing += " line1";
            }
            if (this.line2 == null) {
                missing += " line2";
            }
            if (this.line3 == null) {
                missing += " line3";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_LabelConfiguration(
                    this.line1,
                    this.line2,
                    this.line3);
        }

    }

}
