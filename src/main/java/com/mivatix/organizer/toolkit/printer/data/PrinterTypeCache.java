package com.mivatix.organizer.toolkit.printer.data;

/**
 * The printer type last chosen in this process, used as the starting type of a new AppPrinter.
 * Until a choice is made it is the Brother QL-810W.
 */
public final class PrinterTypeCache {

    /**
     * A plain static field, so the choice lasts only while the process lives.
     */
    public static PrinterType defaultPrinterType =
            new PrinterType(PrinterType.Brand.BROTHER, PrinterType.Model.QL_810W);

    private PrinterTypeCache() {
    }
}
