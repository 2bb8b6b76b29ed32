/*
 * Abstract printer description exposing identifier, name and default flag. builder() supplies a
 * generated builder with preset values that the setters may replace.
 */
package com.mivatix.organizer.toolkit.printer.data;

import androidx.annotation.NonNull;

public abstract class PrinterModel {

    @NonNull
    public abstract String getIdentifier();

    @NonNull
    public abstract String getName();

    public abstract boolean isDefault();

    /**
     * The port defaults to "usb". The other defaults are empty strings and false.
     */
    public static Builder builder() {
        $AutoValue_PrinterModel.Builder builder = new $AutoValue_PrinterModel.Builder();
        builder.identifier = "";
        builder.name = "";
        builder.isDefault = false;
        builder.port = "usb";
        return builder;
    }

    public static abstract class Builder {
        public abstract Builder setIdentifier(@NonNull String priterId);

        public abstract Builder setName(@NonNull String name);

        public abstract Builder setIsDefault();

        public abstract Builder setPort(@NonNull String port);

        public abstract PrinterModel build();
    }
}
