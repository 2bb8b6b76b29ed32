/*
 * Caches isIncomplete and isMissingIds so each base-class check runs at most once per instance,
 * using double-checked locking on the instance; the cached answer cannot go stale because the
 * getters those checks read return final fields.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

abstract class $AutoValue_AccessLogListModel extends $$AutoValue_AccessLogListModel {
    public transient volatile boolean incompleteComputed = false;
    public transient volatile boolean incompleteValue;

    @Override
    public final boolean isIncomplete() {
        if (!incompleteComputed) {
            synchronized (this) {
                if (!incompleteComputed) {
                    incompleteValue = super.isIncomplete();
                    // The flag is written after the value and both are volatile, so a thread that
                    // sees the flag true without locking also sees the stored result.
                    incompleteComputed = true;
                }
            }
        }
        return incompleteValue;
    }
    public transient volatile boolean missingIdsComputed = false;
    public transient volatile boolean missingIdsValue;

    @Override
    public final boolean isMissingIds() {
        if (!missingIdsComputed) {
            synchronized (this) {
                if (!missingIdsComputed) {
                    missingIdsValue = super.isMissingIds();
                    missingIdsComputed = true;
                }
            }
        }
        return missingIdsValue;
    }
    public $AutoValue_AccessLogListModel(int id, long createdAt, String eventName, String type, String lectureOrStandName, long initialTime, long endTime, String supervisor, String operator, long quantity) {
        super(id, createdAt, eventName, type, lectureOrStandName, initialTime, endTime, supervisor, operator, quantity);
    }

}
