/*
 * Reacts to USB attach and detach broadcasts by pointing the app printer at the USB or network
 * address and posting an OnUsbChangedEvent on the bus. Every broadcast with an action is logged
 * with its device and derived printer type, but only the two USB actions change state.
 */
package com.mivatix.organizer.toolkit.printer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.mivatix.organizer.configcheckin.view.ConfigCheckInView;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.business.domain.GetPrinterTypeFromUsbDeviceUseCase;
import com.mivatix.organizer.toolkit.printer.data.PrinterType;

public class BrodcastUsbConnectionManager extends BroadcastReceiver {

    @SuppressWarnings("HardCodedStringLiteral")
    @Override
    public final void onReceive(Context context, Intent intent) {

        // If there is no intent, there is no need to continue
        if (intent == null)
            return;

        // Same when the intent has no action
        if (intent.getAction() == null)
            return;

        // The device extra is read for any action; if it is absent, usbDevice is null, and the log
        // shows "null" through the string concatenation.
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

        PrinterType printerType = GetPrinterTypeFromUsbDeviceUseCase.fromUsbDevice(usbDevice);

        final AppPrinter appPrinter = CoreDependenciesProvider.createAppPrinter();

        final LogsImpl logs = Logger.forTag("UsbBroadcast", "onReceive");

        logs.addNamedParameter("device", "" + usbDevice)
                .addNamedParameter("printerType", printerType.toString())
                .addNamedParameter("action", intent.getAction())
                .log(android.util.Log.INFO);

        // Attach selects the "usb" address and detach the "net" address, each keeping the printer
        // type derived from the device, and each posts the same event afterwards.
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
            appPrinter.setPrinterTypeAndAddress(printerType, "usb");
            CoreDependenciesProvider.createRxBus().post(new ConfigCheckInView.OnUsbChangedEvent());
        }

        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
            appPrinter.setPrinterTypeAndAddress(printerType, "net");
            CoreDependenciesProvider.createRxBus().post(new ConfigCheckInView.OnUsbChangedEvent());
        }
    }
}
