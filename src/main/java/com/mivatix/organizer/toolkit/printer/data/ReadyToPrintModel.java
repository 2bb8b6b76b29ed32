/*
 * Abstract model for an item ready to print: three text lines, a ticket code and an optional QR
 * bitmap. builder() returns the generated builder with preset defaults.
 */
package com.mivatix.organizer.toolkit.printer.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Model to be used on processing layer to be printed.
 */
public abstract class ReadyToPrintModel extends BasePrintModel {

    @NonNull
    public abstract String getTextTop();

    @NonNull
    public abstract String getTextCenter();

    @NonNull
    public abstract String getTextBottom();

    @Nullable
    public abstract Bitmap getQrCode();

    @NonNull
    public abstract String getTicketCode();

    /**
     * Identifier and numberOfCopies have no setters on this Builder. Models built through it
     * therefore carry an empty identifier and 0 copies, and qrCode starts as null.
     */
    public static Builder builder() {
        AutoValue_ReadyToPrintModel.Builder builder = new AutoValue_ReadyToPrintModel.Builder();
        builder.identifier = "";
        builder.numberOfCopies = 0;
        builder.textTop = "";
        builder.textCenter = "";
        builder.textBottom = "";
        builder.ticketCode = "";
        builder.qrCode = null;
        return builder;
    }

    public static abstract class Builder {
        public abstract Builder setTextTop(@NonNull String textTop);

        public abstract Builder setTextCenter(@NonNull String textCenter);

        public abstract Builder setTextBottom(@NonNull String textBottom);

        public abstract Builder setTicketCode(@NonNull String ticketCode);

        public abstract Builder setQrCode(@Nullable Bitmap qrCode);

        public abstract ReadyToPrintModel build();
    }

}
