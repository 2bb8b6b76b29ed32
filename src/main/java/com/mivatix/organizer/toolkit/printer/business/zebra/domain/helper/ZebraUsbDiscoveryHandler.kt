/*
 * Mutable holder for found printers and a completion flag; FindZebraUsbPrinterUseCase fills both.
 */
package com.mivatix.organizer.toolkit.printer.business.zebra.domain.helper

import com.zebra.sdk.printer.discovery.DiscoveredPrinter
import java.util.LinkedList

class ZebraUsbDiscoveryHandler {

    val discoveredPrinters: LinkedList<DiscoveredPrinter> = LinkedList()
    var discoveryFinished: Boolean = false

}
