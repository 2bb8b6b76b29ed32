package com.mivatix.organizer.toolkit.printer.business.zebra.domain

import com.mivatix.organizer.toolkit.log.facade.Logger
import com.zebra.sdk.comm.UsbConnection
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb

class ZebraPrintUseCase(
    val printer: DiscoveredPrinterUsb
) {

    /**
     * The connection is opened during construction, and it is null if opening failed. Callers must
     * check it before use.
     */
    var connection: UsbConnection? = openConnection()

    fun openConnection(): UsbConnection? {
        return try {
            val device = printer.p
            // open() is called inside apply, so a failure there is caught below rather than
            // returning an unopened connection.
            val connection = UsbConnection(printer.x, device).apply {
                open()
            }
            val logger = Logger.forTag("ZebraPrint", "open")
            logger.result = "Successful connection establishing: ${device.deviceName}"
            logger.logInfo()
            connection
        } catch (e: Exception) {
            val logger = Logger.forTag("ZebraPrint", "open")
            logger.throwable = e
            logger.logError()
            null
        }
    }
}
