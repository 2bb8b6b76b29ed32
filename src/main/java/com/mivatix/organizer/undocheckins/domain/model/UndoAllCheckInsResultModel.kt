/*
 * Sealed result of an undo-all run, where Progress reports counts mid-run and Finished adds an
 * offline count and derives flags from the counts.
 */
package com.mivatix.organizer.undocheckins.domain.model

sealed class UndoAllCheckInsResultModel {
    data class Progress(val countSuccessful: Int, val totalCountTargetedInThisBatch: Int, val totalCountInLocalStorage: Int) : UndoAllCheckInsResultModel()
    data class Finished(val countSuccessful: Int, val totalCountTargetedInThisBatch: Int, val totalCountInLocalStorage: Int, val offlineUndoCheckInsCount: Int) : UndoAllCheckInsResultModel() {
        val anySuccessful = (countSuccessful > 0)
        /**
         * With 3 of 5 successful this is true, but 0 of 5 or 5 of 5 gives false.
         */
        val partiallySuccessful = anySuccessful && countSuccessful < totalCountTargetedInThisBatch
        val hasOfflineUndoCheckIns = (offlineUndoCheckInsCount > 0)

        /**
         * True when this batch was capped at 500 and local storage holds more.
         */
        val hasMoreInStorage = (totalCountTargetedInThisBatch < totalCountInLocalStorage) && totalCountTargetedInThisBatch == 500
    }
}
