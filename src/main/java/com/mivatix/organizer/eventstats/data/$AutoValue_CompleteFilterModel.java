/*
 * Immutable pairing of a check-in configuration id with a non-null FilterModel, with equality and
 * hashing over both. The nested Builder declares boxed public fields for the same two values.
 */
package com.mivatix.organizer.eventstats.data;

abstract class $AutoValue_CompleteFilterModel extends CompleteFilterModel {

    public final long checkInConfigId;

    public final com.mivatix.organizer.configcheckin.data.FilterModel filterModel;

    public $AutoValue_CompleteFilterModel(
        long checkInConfigId,
        com.mivatix.organizer.configcheckin.data.FilterModel filterModel) {
        this.checkInConfigId = checkInConfigId;
        if (filterModel == null) {
            throw new NullPointerException("Null filterModel");
        }
        this.filterModel = filterModel;
    }

    @Override
    public final String toString() {
        return "CompleteFilterModel{"
            + "checkInConfigId=" + checkInConfigId + ", "
            + "filterModel=" + filterModel
            + "}";
    }

    /**
     * Reads the other object through a cast to this class and compares its stored fields directly:
     * the id with == and filterModel with equals.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) return true;
        if (o instanceof com.mivatix.organizer.eventstats.data.CompleteFilterModel) {
            com.mivatix.organizer.eventstats.data.CompleteFilterModel that = (com.mivatix.organizer.eventstats.data.CompleteFilterModel) o;
            result = (this.checkInConfigId == (($AutoValue_CompleteFilterModel) that).checkInConfigId)
            		&& (this.filterModel.equals((($AutoValue_CompleteFilterModel) that).filterModel));
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Folds the long id to 32 bits and mixes it with the filter's hash using the same constant as
     * the other models. It stays consistent with equals as long as FilterModel's hashCode agrees
     * with its equals.
     */
    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (checkInConfigId >>> 32) ^ checkInConfigId;
        h$ *= 1000003;
        h$ ^= filterModel.hashCode();
        return h$;
    }

    public static final class Builder extends CompleteFilterModel.Builder {

        public Long checkInConfigId;
        public com.mivatix.organizer.configcheckin.data.FilterModel filterModel;

    }

}
