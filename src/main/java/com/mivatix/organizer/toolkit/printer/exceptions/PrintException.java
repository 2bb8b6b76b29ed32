package com.mivatix.organizer.toolkit.printer.exceptions;

/**
 * A label could not be printed. The code tells the screens which message to show: 0 out of
 * paper, 1 no printer address, 2 printer not found, 3 no printer selected, 4 printer cover open,
 * 5 no USB connection or permission, -1 anything else.
 */
public class PrintException extends Exception {

    /**
     * Set by each subclass; the Other, Brother, Zebra and CheckUsbPermission ones take it from the
     * caller, so any value can occur.
     */
    public final int code;

    /**
     * The cause may be null, and most subclasses pass none.
     */
    public PrintException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public static final class NoDefaultPrinterSelectedException extends PrintException {
        public NoDefaultPrinterSelectedException() {
            // Code 3, which PrintEventTracking.isReportable leaves out of tracking.
            super("No default printer selected", 3, null);
        }
    }

    public static final class NoUsbPrinterConnectedException extends PrintException {
        public NoUsbPrinterConnectedException() {
            super("No USB printer connected", 2, null);
        }
    }

    public static final class CouldNotCreateBitmapException extends PrintException {
        public CouldNotCreateBitmapException() {
            // Code -1, so the screens show the message for any other failure.
            super("Could not create the label bitmap", -1, null);
        }
    }

    public static final class OtherPrintException extends PrintException {
        public OtherPrintException(String message, int code) {
            super(message, code, null);
        }
    }

    public static final class BrotherPrintException extends PrintException {
        public BrotherPrintException(String message, int code) {
            super(message, code, null);
        }
    }

    public static final class ZebraPrintException extends PrintException {
        public ZebraPrintException(String message, int code, Throwable cause) {
            super(message, code, cause);
        }
    }

    public static final class CheckUsbPermissionException extends PrintException {
        public CheckUsbPermissionException(String message, int code, Throwable cause) {
            super(message, code, cause);
        }
    }
}
