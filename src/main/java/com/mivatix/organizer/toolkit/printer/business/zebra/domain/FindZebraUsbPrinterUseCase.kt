/*
 * Finds a connected Zebra USB printer each time the returned Single is subscribed. Every attached
 * device that GetPrinterTypeFromUsbDeviceUseCase classifies as Zebra is wrapped in a
 * DiscoveredPrinterUsb carrying the device and the UsbManager. These are collected in a
 * ZebraUsbDiscoveryHandler, and the first one is emitted.
 */
package com.mivatix.organizer.toolkit.printer.business.zebra.domain

import android.content.Context
import android.hardware.usb.UsbManager
import com.mivatix.organizer.toolkit.printer.business.domain.GetPrinterTypeFromUsbDeviceUseCase
import com.mivatix.organizer.toolkit.printer.business.zebra.domain.helper.ZebraUsbDiscoveryHandler
import com.mivatix.organizer.toolkit.printer.data.PrinterType
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb
import io.reactivex.Single

class FindZebraUsbPrinterUseCase {

    /**
     * Looks through the attached USB devices for a Zebra printer and emits the first one found;
     * fails with NoUsbPrinterConnectedException when there is none.
     */
    operator fun invoke(context: Context): Single<DiscoveredPrinterUsb> = Single.fromCallable {
        val handler = ZebraUsbDiscoveryHandler()
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // deviceList is a map keyed by device name, so with several Zebra printers the one emitted
        // depends on map iteration order, not on connection order.
        for (device in usbManager.deviceList.values) {
            if (GetPrinterTypeFromUsbDeviceUseCase.fromUsbDevice(device).brand == PrinterType.Brand.ZEBRA) {
                handler.discoveredPrinters.add(DiscoveredPrinterUsb(device.deviceName).apply {
                    this.device = device
                    this.usbManager = usbManager
                })
            }
        }
        handler.discoveryFinished = true
        handler.discoveredPrinters.firstOrNull() as DiscoveredPrinterUsb?
            ?: throw PrintException.NoUsbPrinterConnectedException()
    }
}
