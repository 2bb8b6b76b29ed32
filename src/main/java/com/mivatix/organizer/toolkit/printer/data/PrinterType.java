package com.mivatix.organizer.toolkit.printer.data;

/**
 * The label printer in use: its brand, which picks the backend (Brother SDK or Zebra over USB),
 * and its model.
 */
public final class PrinterType {

    public enum Brand {
        BROTHER,
        ZEBRA
    }

    public enum Model {
        QL_810W,
        ZEBRA_VIA_USB
    }

    public final Brand brand;
    public final Model model;

    /**
     * Brand and model are stored as given: nothing here checks that they belong together or are
     * non-null.
     */
    public PrinterType(Brand brand, Model model) {
        this.brand = brand;
        this.model = model;
    }

    @Override
    public String toString() {
        return "PrinterType{brand=" + brand + ", model=" + model + "}";
    }
}
