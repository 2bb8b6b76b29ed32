/*
 * Pairs a batch cap, 500 unless given, with whether an alert shows.
 */
package com.mivatix.organizer.undocheckins.domain.model

data class BatchMaxSizeMessage(
    val maxCountToProcess: Int = 500,
    val shouldShowMaxSizeAlert: Boolean
)
