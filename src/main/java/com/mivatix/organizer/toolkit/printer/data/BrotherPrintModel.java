/*
 * Defines the abstract value type for a Brother print job, with seven properties read through
 * getters and built through a nested Builder. builder() hands out the generated
 * AutoValue_BrotherPrintModel.Builder with every required property preset, so build() succeeds
 * even when a caller sets nothing. Callers then chain setters and call build() to get an instance.
 */
package com.mivatix.organizer.toolkit.printer.data;

import android.graphics.Bitmap;

import com.google.auto.value.AutoValue;

import java.util.Objects;

@AutoValue
public abstract class BrotherPrintModel extends BasePrintModel {

    public abstract String getIdentifier();

    public abstract Integer getNumberOfCopies();

    /**
     * May be null; it is the only property that build() does not require.
     */
    public abstract Bitmap getQrCode();

    public abstract String getTextBottom();

    public abstract String getTextCenter();

    public abstract String getTextTop();

    public abstract String getTicketCode();

    /**
     * Presets identifier and the three text fields and the ticket code to empty strings, copies to
     * 0 and qrCode to null, so none of the required properties is null when build() checks them.
     */
    public static BrotherPrintModel.Builder builder() {
        AutoValue_BrotherPrintModel.Builder builder = new AutoValue_BrotherPrintModel.Builder();
        builder.identifier = "";
        Integer numberOfCopies = 0;
        Objects.requireNonNull(numberOfCopies, "Null numberOfCopies");
        builder.numberOfCopies = numberOfCopies;
        builder.textTop = "";
        builder.textCenter = "";
        builder.textBottom = "";
        builder.ticketCode = "";
        builder.qrCode = null;
        return builder;
    }

    /**
     * The setters return Builder so calls can chain, for example
     * builder().setTextTop(a).setTicketCode(c).build().
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract BrotherPrintModel build();

        public abstract BrotherPrintModel.Builder setTicketCode(String ticketCode);

        public abstract BrotherPrintModel.Builder setTextTop(String textTop);

        public abstract BrotherPrintModel.Builder setTextCenter(String textCenter);

        public abstract Builder setQrCode(Bitmap qrCode);

        public abstract BrotherPrintModel.Builder setTextBottom(String textBottom);

    }
}
