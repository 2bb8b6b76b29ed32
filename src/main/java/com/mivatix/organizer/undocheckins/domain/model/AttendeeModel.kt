package com.mivatix.organizer.undocheckins.domain.model

/**
 * A checked-in participant whose check-in is to be undone.
 */
data class AttendeeModel(val ticketCode: String, val fullName: String)
