/*
 * Plain Exception subclass holding just a message string, no cause or fields.
 */
package com.mivatix.organizer.undocheckins.domain.exceptions

class UndoAllCheckInsException(message: String) : Exception(message)
