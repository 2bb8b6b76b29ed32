/*
 * Holds a USB connection to one discovered Zebra printer, opened as soon as the object is built,
 * and sends byte data through TaskCallable2 inside a Single.
 */
package com.mivatix.organizer.toolkit.printer.business.zebra.domain

import app.callbacks.TaskCallable2
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.zebra.sdk.comm.UsbConnection
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb
import io.reactivex.Single

class ZebraPrintUseCase(
    val printer: DiscoveredPrinterUsb
) {

    /**
     * Initialized after the printer constructor property, so openConnection can read it. A null
     * value means the open failed and was logged.
     */
    var connection: UsbConnection? = openConnection()

    /**
     * Any exception from creating or opening the connection is logged at error level and turned
     * into null.
     */
    fun openConnection(): UsbConnection? {
        return try {
            val device = printer.device
            val connection = UsbConnection(printer.usbManager, device).apply {
                open()
            }
            val logger = Logger.forTag("ZebraPrint", "open")
            logger.setResult("Successful connection establishing: ${device.deviceName}")
            logger.logInfo()
            connection
        } catch (e: Exception) {
            val logger = Logger.forTag("ZebraPrint", "open")
            logger.setThrowable(e)
            logger.logError()
            null
        }
    }

    /**
     * Writes the data to the printer, reopening the connection if it was lost, and emits the
     * number of bytes sent (TaskCallable2 kind 1).
     */
    operator fun invoke(data: ByteArray): Single<Int> =
        Single.fromCallable { TaskCallable2(1, data, this).call() as Int }
}
