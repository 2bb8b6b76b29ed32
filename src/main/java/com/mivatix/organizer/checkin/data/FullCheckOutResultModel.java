/*
 * Builds immutable results of check-out attempts, each holding the ticket code, a CheckOutStatus
 * and whether the check-out is allowed. Every named factory fills all three properties directly,
 * and only ok and duplicateAllowed mark the result allowed. builderFromModel instead derives
 * allowed from the ticket's details and leaves the status for the caller to set before build().
 */
package com.mivatix.organizer.checkin.data;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.core.domain.model.Optional;

import static com.mivatix.organizer.checkin.data.CheckOutStatus.CANCELLED;
import static com.mivatix.organizer.checkin.data.CheckOutStatus.DUPLICATE;
import static com.mivatix.organizer.checkin.data.CheckOutStatus.ERROR;
import static com.mivatix.organizer.checkin.data.CheckOutStatus.OK;
import static com.mivatix.organizer.checkin.data.CheckOutStatus.REQUEST_DENIED;

@AutoValue
public abstract class FullCheckOutResultModel {

    /**
     * Allowed mirrors the details' enabled value and is false when details are absent. The status
     * is left unset, so build() fails unless setStatus is called first.
     */
    public static Builder builderFromModel(TicketAllInclusiveInfoModel ticketAllInclusiveInfoModel) {
        Builder result = new AutoValue_FullCheckOutResultModel.Builder();
        result.setTicketId(ticketAllInclusiveInfoModel.ticketCode());
        Optional<TicketDetailsModel> optional = ticketAllInclusiveInfoModel.details();
        if (optional.isPresent()) {
            result.setAllowed(optional.get().isEnabled());
        } else {
            result.setAllowed(false);
        }
        return result;
    }

    @NonNull
    public abstract String getTicketId();

    @NonNull
    public abstract CheckOutStatus getStatus();

    /**
     * For duplicates, this is the only thing that separates duplicate from duplicateAllowed, since
     * both share the DUPLICATE status.
     */
    public abstract boolean isAllowed();

    /**
     * Takes a bare ticket code rather than a model, as error does.
     */
    @NonNull
    public static FullCheckOutResultModel cancelled(@NonNull String ticketId) {
        return new AutoValue_FullCheckOutResultModel.Builder()
            .setTicketId(ticketId)
            .setAllowed(false)
            .setStatus(CANCELLED)
            .build();
    }

    @NonNull
    public static FullCheckOutResultModel duplicate(@NonNull TicketAllInclusiveInfoModel model) {
        return new AutoValue_FullCheckOutResultModel.Builder()
            .setTicketId(model.ticketCode())
            .setStatus(DUPLICATE)
            .setAllowed(false)
            .build();
    }

    @NonNull
    public static FullCheckOutResultModel duplicateAllowed(@NonNull TicketAllInclusiveInfoModel model) {
        return new AutoValue_FullCheckOutResultModel.Builder()
            .setTicketId(model.ticketCode())
            .setStatus(DUPLICATE)
            .setAllowed(true)
            .build();
    }

    @NonNull
    public static FullCheckOutResultModel ok(@NonNull TicketAllInclusiveInfoModel model) {
        return new AutoValue_FullCheckOutResultModel.Builder()
            .setTicketId(model.ticketCode())
            .setStatus(OK)
            .setAllowed(true)
            .build();
    }

    @NonNull
    public static FullCheckOutResultModel error(@NonNull String ticketId) {
        return new AutoValue_FullCheckOutResultModel.Builder()
            .setTicketId(ticketId)
            .setAllowed(false)
            .setStatus(ERROR)
            .build();
    }

    /**
     * Has no ticket, so the id is empty and check-out is not allowed.
     */
    @NonNull
    public static FullCheckOutResultModel requestDenied() {
        return new AutoValue_FullCheckOutResultModel.Builder()
            .setTicketId("")
            .setAllowed(false)
            .setStatus(REQUEST_DENIED)
            .build();
    }

    /**
     * All three setters must be called before the generated build().
     */
    @AutoValue.Builder
    public abstract static class Builder {

        @NonNull
        public abstract Builder setTicketId(@NonNull String value);

        @NonNull
        public abstract Builder setAllowed(boolean value);

        @NonNull
        public abstract Builder setStatus(@NonNull CheckOutStatus value);

        @NonNull
        public abstract FullCheckOutResultModel build();

    }

}
