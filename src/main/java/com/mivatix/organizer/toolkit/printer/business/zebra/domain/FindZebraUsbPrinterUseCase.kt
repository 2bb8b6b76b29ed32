package com.mivatix.organizer.toolkit.printer.business.zebra.domain

class FindZebraUsbPrinterUseCase {
}
