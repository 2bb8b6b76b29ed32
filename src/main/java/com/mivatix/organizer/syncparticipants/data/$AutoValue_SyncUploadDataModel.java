/*
 * Immutable upload request that pairs a list of local check-in or check-out records with a
 * last-updated time. Its nested Builder fills both through its setters, and build() creates an
 * AutoValue_SyncUploadDataModel only once both have been set. The constructor takes the list first
 * and the time second, and build() follows that order.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.StaticHelpers;

import java.util.List;

abstract class $AutoValue_SyncUploadDataModel extends SyncUploadDataModel {

    public final long timeLastUpdated;
    public final List<LocalCheckInOrCheckOutModel> dataToUpload;

    /**
     * The time is assigned before the list is checked, but a null list still throws before the
     * object can be used.
     */
    public $AutoValue_SyncUploadDataModel(List<LocalCheckInOrCheckOutModel> dataToUpload, long timeLastUpdated){
        this.timeLastUpdated = timeLastUpdated;
        if(dataToUpload == null)
            throw new NullPointerException("Null dataToUpload");
        this.dataToUpload = dataToUpload;
    }

    @Override
    public final boolean equals(Object obj) {

        if(obj == this)
            return true;

        if(obj instanceof SyncUploadDataModel){
            $AutoValue_SyncUploadDataModel that = ($AutoValue_SyncUploadDataModel) obj;
            // List equality depends on element order, so the same records in a different order are
            // unequal.
            return (this.timeLastUpdated == that.timeLastUpdated ) &&
                    this.dataToUpload.equals( that.dataToUpload );
        }
        return false;
    }

    @Override
    public final int hashCode() {

        int h = 1;

        h *= 1000003;
        h ^= (int) ((timeLastUpdated >>> 32) ^ timeLastUpdated);
        h *= 1000003;
        h ^= dataToUpload.hashCode();

        return h;
    }

    @Override
    public final String toString() {
        return "SyncUploadDataModel{"
                +"timeLastUpdated=" + timeLastUpdated + ", "
                +"dataToUpload=" + dataToUpload
                +"}";
    }

    public static final class Builder extends SyncUploadDataModel.Builder{

        /**
         * Boxed so that build() can tell an unset time from a timestamp of 0.
         */
        public Long timeLastUpdated;
        public List<LocalCheckInOrCheckOutModel> dataToUpload;

        @Override
        public final SyncUploadDataModel build() {

            // Each property that is still null adds its name with a leading space. An empty result
            // lets build() go on; otherwise an IllegalStateException carries the collected names.
            String missing = "";

            if(this.timeLastUpdated == null) {
                missing = missing + " timeLastUpdated";
            }

            if(this.dataToUpload == null) {
                missing = StaticHelpers.concatStrings(missing, " dataToUpload");
            }

            if(!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }

            // The list goes first and the time second, matching the constructor's parameter order
            // rather than the field order.
            return new AutoValue_SyncUploadDataModel(
                    this.dataToUpload, this.timeLastUpdated);
        }

        @Override
        public final SyncUploadDataModel.Builder setUploadedChanges(List<LocalCheckInOrCheckOutModel> uploadedChanges) {
            if (uploadedChanges == null) {
                throw new NullPointerException("Null dataToUpload");
            }
            this.dataToUpload = uploadedChanges;
            return this;
        }

        @Override
        public final SyncUploadDataModel.Builder setTimestamp(long timestamp) {
            this.timeLastUpdated = timestamp;
            return this;
        }
}
}
