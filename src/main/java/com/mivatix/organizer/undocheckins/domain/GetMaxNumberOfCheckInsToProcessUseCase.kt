package com.mivatix.organizer.undocheckins.domain

/**
 * How many check-ins one undo batch processes at most.
 */
class GetMaxNumberOfCheckInsToProcessUseCase {
    /**
     * Queries read at most this many, and any rest is reported as truncated.
     */
    operator fun invoke(): Int = 500
}
