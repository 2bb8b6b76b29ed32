/*
 * Declares a class with no members; AbstractPrinter holds one instance.
 */
package com.mivatix.organizer.toolkit.printer.business.domain

class CreateBitmapFromLayoutUseCase {
}
