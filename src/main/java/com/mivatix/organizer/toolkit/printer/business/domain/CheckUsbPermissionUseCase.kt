package com.mivatix.organizer.toolkit.printer.business.domain

/**
 * Declared with no members; nothing here checks permissions.
 */
class CheckUsbPermissionUseCase
