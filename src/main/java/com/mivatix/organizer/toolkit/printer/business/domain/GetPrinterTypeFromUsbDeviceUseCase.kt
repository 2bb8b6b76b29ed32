/*
 * Classifies a USB device by its manufacturer name. A case-insensitive match of "Zebra" gives the
 * Zebra USB type; a null device, a null name or anything else gives Brother QL_810W.
 */
package com.mivatix.organizer.toolkit.printer.business.domain

import android.hardware.usb.UsbDevice
import com.mivatix.organizer.toolkit.printer.data.PrinterType

abstract class GetPrinterTypeFromUsbDeviceUseCase {

    companion object {
        @JvmStatic
        fun fromUsbDevice( usbDevice: UsbDevice?): PrinterType {
            if (usbDevice == null) return PrinterType(PrinterType.Brand.BROTHER, PrinterType.Model.QL_810W)
            val manufacturerName = usbDevice.manufacturerName

            return if (manufacturerName?.contains("Zebra", true) == true) {
                PrinterType(PrinterType.Brand.ZEBRA, PrinterType.Model.ZEBRA_VIA_USB)
            } else PrinterType(PrinterType.Brand.BROTHER, PrinterType.Model.QL_810W)
        }
    }
}
