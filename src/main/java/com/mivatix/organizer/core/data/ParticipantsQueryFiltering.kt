/*
 * Holds a list of alternative filter strings and a flag for whether filtering happens in the
 * database. Equality and hashing use only those two fields. The joined query string is derived
 * from the list and left out of both.
 */
package com.mivatix.organizer.core.data

class ParticipantsQueryFiltering(
    @JvmField val alternativeFiltersToBeUsedInQuery: List<String>,

    @JvmField val usingFiltersInDatabase: Boolean
) {

    /**
     * The alternative filters joined as "(a, b, ...)".
     */
    @JvmField
    val alternativeFiltersQuery = alternativeFiltersToBeUsedInQuery.joinToString(
        prefix = "(", postfix = ")")

    /**
     * 1231 and 1237 are the values Java uses for Boolean true and false hashes. For true with an
     * empty list the result is 1231 * 31 + 1 = 38162. Equal objects get equal hashes because
     * equals compares the same two fields.
     */
    override fun hashCode(): Int {
        val result = (if (usingFiltersInDatabase) 1231 else 1237) * 31
        return alternativeFiltersToBeUsedInQuery.hashCode() + result
    }

    /**
     * Uses list equality, so the same filters in a different order compare as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParticipantsQueryFiltering) {
            return false
        }
        if (usingFiltersInDatabase != other.usingFiltersInDatabase) {
            return false
        }
        return alternativeFiltersToBeUsedInQuery == other.alternativeFiltersToBeUsedInQuery
    }

    override fun toString(): String =
        "ParticipantsQueryFiltering(usingFiltersInDatabase=" + usingFiltersInDatabase +
            ", alternativeFiltersToBeUsedInQuery=" + alternativeFiltersToBeUsedInQuery + ")"
}
