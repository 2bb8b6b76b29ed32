/*
 * Handles the system broadcast that answers a USB permission request. It ignores unrelated
 * intents, logs the device and the answer, and on a grant stores the printer type derived from the
 * device in a new AppPrinter.
 */
package com.mivatix.organizer.toolkit.printer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.business.domain.GetPrinterTypeFromUsbDeviceUseCase;

/**
 * Receives the answer to the USB permission request the print screens make for a printer. Once
 * granted, the printer of that device is the one used, over USB.
 */
public class UsbPermissionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action string must be the one the permission request was made with, or this receiver
        // ignores the answer.
        if (intent == null || !"com.mivatix.organizer.USB_PERMISSION".equals(intent.getAction()))
            return;

        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        // A broadcast without the grant extra counts as a denial.
        boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);

        final LogsImpl logs = Logger.forTag("UsbPermission", "onReceive");
        logs.addNamedParameter("device", "" + usbDevice)
                .addNamedParameter("granted", String.valueOf(granted))
                .log(android.util.Log.INFO);

        // A denial, or a grant with no device attached, is only logged and leaves the stored
        // printer choice unchanged.
        if (granted && usbDevice != null) {
            AppPrinter appPrinter = CoreDependenciesProvider.createAppPrinter();
            // The fixed text "usb" is stored as the address, and the type comes from the granted
            // device.
            appPrinter.setPrinterTypeAndAddress(GetPrinterTypeFromUsbDeviceUseCase.fromUsbDevice(usbDevice), "usb");
        }
    }
}
