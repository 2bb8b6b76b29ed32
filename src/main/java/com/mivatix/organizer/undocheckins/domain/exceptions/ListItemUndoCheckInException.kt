/*
 * Exception subclass that carries only a message, with no cause attached.
 */
package com.mivatix.organizer.undocheckins.domain.exceptions

class ListItemUndoCheckInException(message: String) : Exception(message)
