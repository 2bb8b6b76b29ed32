/*
 * Models the possible results of looking up participants for undoing check-ins. There is a
 * finished lookup with counts and a truncation flag, two failure singletons, and an empty result
 * that records how many filters were applied. Finished writes its own equality, hashing and string
 * form over its three fields rather than being a data class.
 */
package com.mivatix.organizer.undocheckins.view.model

sealed class QueryingParticipantsUiState {
    class Finished(
        val count: Int,
        val totalCountOfCheckInsInLocalStorage: Int,
        val wasTruncatedToFitBatchSize: Boolean
    ) : QueryingParticipantsUiState() {
        /**
         * Equality uses the same three fields that hashCode mixes, so equal instances always hash
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Finished) return false
            if (count != other.count) return false
            if (wasTruncatedToFitBatchSize != other.wasTruncatedToFitBatchSize) return false
            return totalCountOfCheckInsInLocalStorage == other.totalCountOfCheckInsInLocalStorage
        }

        /**
         * The fields are folded in with multiplier 31 in the order count, flag, total; for example
         * count 2, flag true (Boolean hash 1231) and total 5 give (62 + 1231) * 31 + 5 = 40088.
         */
        override fun hashCode(): Int =
            (count * 31 + wasTruncatedToFitBatchSize.hashCode()) * 31 + totalCountOfCheckInsInLocalStorage

        override fun toString(): String =
            "Finished(count=$count, wasTruncatedToFitBatchSize=$wasTruncatedToFitBatchSize, " +
                "totalCountOfCheckInsInLocalStorage=$totalCountOfCheckInsInLocalStorage)"
    }

    data object ErrorGettingUser : QueryingParticipantsUiState()

    data object ConnectionError : QueryingParticipantsUiState()

    data class NoParticipantsFound(
        val countOfFiltersApplied: Int
    ) : QueryingParticipantsUiState()
}
