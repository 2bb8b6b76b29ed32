// Stand-in for the Zebra Link-OS SDK's DiscoveredPrinterUsb, written from the app's callers.
package com.zebra.sdk.printer.discovery;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/** A printer found on USB, with the device and the UsbManager that lists it. */
public class DiscoveredPrinterUsb extends DiscoveredPrinter {
    public UsbDevice device;
    public UsbManager usbManager;

    public DiscoveredPrinterUsb(String address) {
        super(address);
    }
}
