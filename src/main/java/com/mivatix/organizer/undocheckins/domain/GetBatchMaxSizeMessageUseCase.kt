package com.mivatix.organizer.undocheckins.domain

/**
 * Handed to the undo screens, which build the batch-limit message (BatchMaxSizeMessage) themselves.
 */
class GetBatchMaxSizeMessageUseCase
