/*
 * Exception subclass built from a message alone, with no other state.
 */
package com.mivatix.organizer.undocheckins.domain.exceptions

class UndoCheckInsPartialSuccessException(message: String) : Exception(message)
