/*
 * An Exception subclass that carries only a message string.
 */
package com.mivatix.organizer.barcodescan.view.exceptions

class ShownInvalidQrCodeException(message: String) : Exception(message)
