/*
 * Abstract value type for a print job: three text lines, a ticket code and a copy count. builder()
 * hands out the generated builder pre-filled with empty strings and one copy. build() upper-cases
 * every string by writing it back through the setters, checks that all fields are present, and
 * constructs AutoValue_PrintModel.
 */
package com.mivatix.organizer.toolkit.printer.data;

import androidx.annotation.NonNull;

public abstract class PrintModel {

    @NonNull
    public abstract String getTextTop();

    @NonNull
    public abstract String getTextCenter();

    @NonNull
    public abstract String getTextBottom();

    @NonNull
    public abstract String getTicketCode();

    @NonNull
    public abstract int getNumberOfCopies();

    /**
     * The defaults are empty strings and 1 copy. PrintModel.Builder has no copy-count setter, so
     * this 1 is what build() passes on unless the field is changed directly.
     */
    public static Builder builder() {
        AutoValue_PrintModel.Builder builder = new AutoValue_PrintModel.Builder();
        builder.textTop = "";
        builder.textCenter = "";
        builder.textBottom = "";
        builder.ticketCode = "";
        builder.numberOfCopies = 1;
        return builder;
    }

    public static abstract class Builder {
        public abstract Builder setTextTop(@NonNull String textTop);

        public abstract Builder setTextCenter(@NonNull String textCenter);

        public abstract Builder setTextBottom(@NonNull String textBottom);

        public abstract Builder setTicketCode(@NonNull String ticketCode);

        /**
         * This cast requires the builder to be the generated AutoValue_PrintModel.Builder, which
         * builder() always returns.
         */
        public final PrintModel build(){
            AutoValue_PrintModel.Builder builder = (AutoValue_PrintModel.Builder) this;

            String rawTextTop = builder.textTop;
            if(rawTextTop == null){
                throw new IllegalStateException("Property \"textTop\" has not been set");
            }
            // The setter writes the upper-cased value back into the same builder, so the builder
            // keeps the converted text after build(). For example, "abc" becomes "ABC".
            setTextTop(rawTextTop.toUpperCase());

            String rawTextCenter = builder.textCenter;
            if (rawTextCenter == null) {
                throw new IllegalStateException("Property \"textCenter\" has not been set");
            }
            setTextCenter(rawTextCenter.toUpperCase());

            String rawTextBottom = builder.textBottom;
            if (rawTextBottom == null) {
                throw new IllegalStateException("Property \"textBottom\" has not been set");
            }
            setTextBottom(rawTextBottom.toUpperCase());

            String rawTicketCode = builder.ticketCode;
            if (rawTicketCode == null) {
                throw new IllegalStateException("Property \"ticketCode\" has not been set");
            }
            setTicketCode(rawTicketCode.toUpperCase());

            // Only numberOfCopies can still be missing here, because the four strings were checked
            // above and re-set with non-null values.
            String missing = "";
            if (builder.textTop == null) {
                missing += " textTop";
            }
            if (builder.textCenter == null) {
                missing += " textCenter";
            }
            if (builder.textBottom == null) {
                missing += " textBottom";
            }
            if (builder.ticketCode == null) {
                missing += " ticketCode";
            }
            if (builder.numberOfCopies == null) {
                missing += " numberOfCopies";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_PrintModel(builder.textTop, builder.textCenter, builder.textBottom,
                    builder.ticketCode, builder.numberOfCopies);
        }
    }

}
