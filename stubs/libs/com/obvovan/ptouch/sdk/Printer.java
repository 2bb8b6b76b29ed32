// Stand-in for the label-printer SDK's Printer, written from the app's callers: a device stand-in that keeps what it printed.
package com.obvovan.ptouch.sdk;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A label printer reached through USB or the network. Nothing is sent to a device: printed images
 * are kept, with the settings they were printed with. A network printer exists only once it has
 * been added with {@link #addNetPrinter}; a USB printer is a device of the maker's vendor id that
 * the UsbManager lists.
 */
public class Printer {
    private static final int USB_VENDOR_ID = 0x04F9;
    private static final List<NetPrinter> NET_PRINTERS = Collections.synchronizedList(new ArrayList<>());
    private static final List<PrintedImage> PRINTED = Collections.synchronizedList(new ArrayList<>());

    /** An image that was printed, and a copy of the settings it was printed with. */
    public static final class PrintedImage {
        public final Bitmap bitmap;
        public final PrinterInfo settings;

        PrintedImage(Bitmap bitmap, PrinterInfo settings) {
            this.bitmap = bitmap;
            this.settings = settings;
        }
    }

    private PrinterInfo printerInfo = new PrinterInfo();
    private UsbManager usbManager;
    private boolean communicating;

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public void setPrinterInfo(PrinterInfo printerInfo) {
        this.printerInfo = printerInfo;
    }

    /** The first printer of the maker that the UsbManager lists, or null. */
    public UsbDevice getUsbDevice(UsbManager usbManager) {
        this.usbManager = usbManager;
        if (usbManager == null) return null;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == USB_VENDOR_ID) return device;
        }
        return null;
    }

    /** The network printers of the given model name (all of them for null). */
    public NetPrinter[] getNetPrinters(String modelName) {
        List<NetPrinter> found = new ArrayList<>();
        synchronized (NET_PRINTERS) {
            for (NetPrinter printer : NET_PRINTERS) {
                if (modelName == null || modelName.equals(printer.modelName)) found.add(printer);
            }
        }
        return found.toArray(new NetPrinter[0]);
    }

    /** Opens communication with the printer the settings name; false when it cannot be reached. */
    public boolean startCommunication() {
        communicating = isReachable();
        return communicating;
    }

    public void endCommunication() {
        communicating = false;
    }

    public PrinterStatus getPrinterStatus() {
        PrinterStatus status = new PrinterStatus();
        if (printerInfo.port == PrinterInfo.Port.NET && (printerInfo.ipAddress == null || printerInfo.ipAddress.isEmpty())) {
            status.errorCode = PrinterInfo.ErrorCode.ERROR_NO_ADDRESS;
        } else if (!communicating) {
            status.errorCode = PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR;
        }
        return status;
    }

    /** Prints the image with the current settings (kept, see {@link #getPrintedImages}). */
    public PrinterStatus printImage(Bitmap bitmap) {
        if (bitmap == null) throw new IllegalArgumentException("No image to print");
        PrinterStatus status = getPrinterStatus();
        if (status.errorCode == PrinterInfo.ErrorCode.ERROR_NONE) {
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            PRINTED.add(new PrintedImage(bitmap.copy(config, false), printerInfo.copy()));
        }
        return status;
    }

    private boolean isReachable() {
        if (printerInfo.port == PrinterInfo.Port.USB) {
            return getUsbDevice(usbManager) != null;
        }
        synchronized (NET_PRINTERS) {
            for (NetPrinter printer : NET_PRINTERS) {
                if (printer.ipAddress != null && printer.ipAddress.equals(printerInfo.ipAddress)) return true;
            }
        }
        return false;
    }

    /** Makes a printer present on the network (found by getNetPrinters, reachable at its address). */
    public static void addNetPrinter(NetPrinter printer) {
        NET_PRINTERS.add(printer);
    }

    public static void clearNetPrinters() {
        NET_PRINTERS.clear();
    }

    /** Every image printed by any Printer since the last clear, in order. */
    public static List<PrintedImage> getPrintedImages() {
        synchronized (PRINTED) {
            return new ArrayList<>(PRINTED);
        }
    }

    public static void clearPrintedImages() {
        PRINTED.clear();
    }
}
