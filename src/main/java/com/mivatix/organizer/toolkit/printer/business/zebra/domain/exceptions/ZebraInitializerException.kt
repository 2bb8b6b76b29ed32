/*
 * Exception with a fixed message, created without a cause or arguments.
 */
package com.mivatix.organizer.toolkit.printer.business.zebra.domain.exceptions

class ZebraInitializerException : Exception("Could not initialize Zebra printer")
