/*
 * Builds immutable records of ticket check-in attempts. Each record holds a CheckInStatus, the
 * ticket code, the holder's names, the ticket type name, a flag, a sequence number and a
 * timestamp. Most factories start from builderFromModel, which copies the names and code from a
 * TicketAllInclusiveInfoModel and the flag, timestamp, sequence and name from its optional
 * TicketDetailsModel. They then set the status and sometimes replace the flag and timestamp. The
 * error, request-denied and cancelled factories fill every property by hand, using empty strings
 * and zeros where no data exists, because the AutoValue builder needs each property set before
 * build().
 */
package com.mivatix.organizer.checkin.data;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.CheckInException;
import com.mivatix.organizer.syncparticipants.data.CancelledTicketModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.util.concurrent.TimeUnit;

import static com.mivatix.organizer.checkin.data.CheckInStatus.CANCELLED;
import static com.mivatix.organizer.checkin.data.CheckInStatus.DISCARDED;
import static com.mivatix.organizer.checkin.data.CheckInStatus.DUPLICATE;
import static com.mivatix.organizer.checkin.data.CheckInStatus.ERROR;
import static com.mivatix.organizer.checkin.data.CheckInStatus.FILTERED;
import static com.mivatix.organizer.checkin.data.CheckInStatus.OK;
import static com.mivatix.organizer.checkin.data.CheckInStatus.REQUEST_DENIED;
import static com.mivatix.organizer.checkin.data.CheckInStatus.TOKEN_EXPIRED;

@AutoValue
public abstract class FullCheckInResultModel {

    /**
     * Returns a builder with every property except status set, so the caller must call setStatus
     * before build() or the generated builder fails. Names and ticket code come straight from the
     * model; the other four properties come from details() when present.
     */
    public static Builder builderFromModel(TicketAllInclusiveInfoModel ticketWithCheckInData) {
        Builder result = new AutoValue_FullCheckInResultModel.Builder();
        result.setFirstName(ticketWithCheckInData.firstName());
        result.setLastName(ticketWithCheckInData.lastName());
        result.setTicketSequence(0L);
        result.setTicketId(ticketWithCheckInData.ticketCode());

        Optional<TicketDetailsModel> optionalPayload = ticketWithCheckInData.details();
        if (optionalPayload.isPresent()) {
            TicketDetailsModel payload = optionalPayload.get();
            result.setFlag(payload.isEnabled());
            result.setTimestamp(payload.getFirstValue());
            result.setTicketSequence(payload.getSecondValue());
            result.setTicketName(payload.getText());
        } else {
            // When details are absent, the problem is logged with a CheckInException attached
            // rather than thrown. The four detail-derived properties fall back to false, 0 and
            // empty text so the builder stays complete.
            LogsImpl logs = Logger.forClass(FullCheckInResultModel.class, "buildFromModel");
            logs.setThrowable(new CheckInException("details() returns <empty>. Model = " + ticketWithCheckInData));
            logs.logWith(5);
            result.setFlag(false);
            result.setTimestamp(0L);
            result.setTicketSequence(0L);
            result.setTicketName("");
        }
        return result;
    }

    /**
     * Presets all eight properties, with status ERROR, so build() succeeds at once and a caller
     * overrides only what it knows.
     */
    @NonNull
    public static Builder defaultBuilder() {
        return new AutoValue_FullCheckInResultModel
            .Builder()
            .setTicketId("")
            .setFirstName("")
            .setLastName("")
            .setFlag(false)
            .setTicketName("")
            .setStatus(ERROR)
            .setTicketSequence(0L)
            .setTimestamp(0L);
    }

    @NonNull
    public static FullCheckInResultModel fromCancelledTicket(@NonNull CancelledTicketModel ticket) {
        // Null names are replaced by empty strings because the generated setters reject null for
        // these non-nullable properties. The timestamp is the cancelled ticket's own time, not the
        // current clock.
        String ticketName = ticket.ticketTypeName() != null ? ticket.ticketTypeName() : "";
        String firstName = ticket.firstName() != null ? ticket.firstName() : "";
        String lastName = ticket.lastName() != null ? ticket.lastName() : "";
        return new AutoValue_FullCheckInResultModel
            .Builder()
            .setStatus(CANCELLED)
            .setTicketId(ticket.ticketCode())
            .setTimestamp(ticket.time())
            .setTicketName(ticketName)
            .setFlag(false)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setTicketSequence(0L)
            .build();
    }

    /**
     * Overrides two of the copied values: the flag is forced to false, and the timestamp becomes
     * the current epoch time in whole seconds, truncated, so 5,999 ms gives 5.
     */
    @NonNull
    public static FullCheckInResultModel okFromModel(@NonNull TicketAllInclusiveInfoModel ticketWithCheckInData) {
        return builderFromModel(ticketWithCheckInData)
            .setFlag(false)
            .setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            .setStatus(OK)
            .build();
    }

    /**
     * Same as okFromModel except that the flag is forced to true, whatever the details' enabled
     * value.
     */
    @NonNull
    public static FullCheckInResultModel okWithFlag(@NonNull TicketAllInclusiveInfoModel ticketWithCheckInData) {
        return builderFromModel(ticketWithCheckInData)
            .setFlag(true)
            .setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            .setStatus(OK)
            .build();
    }

    /**
     * Keeps the flag copied from details but replaces the timestamp with the current epoch
     * seconds.
     */
    @NonNull
    public static FullCheckInResultModel discarded(@NonNull TicketAllInclusiveInfoModel model) {
        return
            builderFromModel(model)
            .setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            .setStatus(DISCARDED)
            .build();
    }

    /**
     * Unlike the OK and discarded results, the timestamp here stays the details' first value, or 0
     * when there are no details.
     */
    @NonNull
    public static FullCheckInResultModel duplicate(@NonNull TicketAllInclusiveInfoModel model) {
        return
            builderFromModel(model)
                .setStatus(DUPLICATE)
                .setFlag(false)
                .build();
    }

    /**
     * Takes only the ticket code and ticket name from the model. The names are blanked even when
     * the model has them, and the sequence is 0.
     */
    @NonNull
    public static FullCheckInResultModel errorFromModel(@NonNull TicketAllInclusiveInfoModel model) {
        Optional<TicketDetailsModel> detailsOptional = model.details();
        String ticketName = detailsOptional.isPresent() ? detailsOptional.get().getText() : "";

        return new AutoValue_FullCheckInResultModel.Builder()
            .setStatus(ERROR)
            .setTicketId(model.ticketCode())
            .setTicketName(ticketName != null ? ticketName : "")
            .setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            .setFlag(false)
            .setFirstName("")
            .setLastName("")
            .setTicketSequence(0L)
            .build();
    }
    /**
     * Carries the message in the ticketId property, since the record has no separate message
     * field, so readers get the text through getTicketId.
     */
    public static FullCheckInResultModel errorWithMessage(@NonNull String message) {
        return new AutoValue_FullCheckInResultModel.Builder()
            .setStatus(ERROR)
            .setTicketId(message)
            .setTicketName("")
            .setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            .setFlag(false)
            .setFirstName("")
            .setLastName("")
            .setTicketSequence(0L)
            .build();
    }

    /**
     * Like duplicate, keeps the timestamp and sequence copied from details and forces only the
     * status and flag.
     */
    @NonNull
    public static FullCheckInResultModel filtered(@NonNull TicketAllInclusiveInfoModel model) {
        return
            builderFromModel(model)
            .setStatus(FILTERED)
            .setFlag(false)
            .build();
    }

    /**
     * Needs no ticket model, so every text property is empty and the only real value is the
     * current epoch-second timestamp.
     */
    @NonNull
    public static FullCheckInResultModel requestDenied() {
        return new AutoValue_FullCheckInResultModel.Builder()
            .setStatus(REQUEST_DENIED)
            .setTicketId("")
            .setTicketName("")
            .setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            .setFlag(false)
            .setFirstName("")
            .setLastName("")
            .setTicketSequence(0L)
            .build();
    }

    /**
     * Unlike errorFromModel, keeps the holder names, substituting empty strings for null. The
     * sequence is still 0, and the time is now rather than the details' first value.
     */
    @NonNull
    public static FullCheckInResultModel cancelledFromModel(@NonNull TicketAllInclusiveInfoModel model) {
        Optional<TicketDetailsModel> detailsOptional = model.details();
        String ticketName = detailsOptional.isPresent() ? detailsOptional.get().getText() : "";
        String firstName = model.firstName() != null ? model.firstName() : "";
        String lastName = model.lastName() != null ? model.lastName() : "";

        return new AutoValue_FullCheckInResultModel.Builder()
            .setStatus(CANCELLED)
            .setTicketId(model.ticketCode())
            .setTicketName(ticketName != null ? ticketName : "")
            .setTimestamp(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            .setFlag(false)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setTicketSequence(0L)
            .build();
    }

    /**
     * Keeps everything builderFromModel copied except the flag, which is forced to false.
     */
    @NonNull
    public static FullCheckInResultModel tokenExpired(@NonNull TicketAllInclusiveInfoModel model) {
        return
            builderFromModel(model)
                .setStatus(TOKEN_EXPIRED)
                .setFlag(false)
                .build();
    }

    @NonNull
    public abstract String getTicketId();

    @NonNull
    public abstract String getFirstName();

    @NonNull
    public abstract String getLastName();

    /**
     * Among the factories here, true only from okWithFlag, or from discarded when the details
     * report enabled.
     */
    public abstract boolean isFlag();

    @NonNull
    public abstract String getTicketName();

    @NonNull
    public abstract CheckInStatus getStatus();

    /**
     * The details' second value for results built through builderFromModel when details are
     * present, otherwise 0.
     */
    public abstract long getTicketSequence();

    /**
     * Epoch seconds for results stamped with the current clock. Duplicate, filtered and
     * tokenExpired instead carry the details' first value, and fromCancelledTicket carries the
     * ticket's time.
     */
    public abstract long getTimestamp();

    /**
     * Joins first and last name with one space and trims the ends, so ("Ann", "") gives "Ann" and
     * two empty names give an empty string.
     */
    @NonNull
    public final String getFullName() {
        String firstName = (String) Optional.of(getFirstName()).getOrDefault("");
        String lastName = (String) Optional.of(getLastName()).getOrDefault("");
        return firstName.concat(" ").concat(lastName).trim();
    }

    /**
     * The generated build() requires every property to be set, which is why each factory sets all
     * eight or completes a builder from builderFromModel or defaultBuilder.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        @NonNull
        public abstract Builder setTicketId(@NonNull String value);

        @NonNull
        public abstract Builder setFirstName(@NonNull String value);

        @NonNull
        public abstract Builder setLastName(@NonNull String value);

        @NonNull
        public abstract Builder setFlag(boolean value);

        @NonNull
        public abstract Builder setTicketName(@NonNull String value);

        @NonNull
        public abstract Builder setStatus(@NonNull CheckInStatus value);

        @NonNull
        public abstract Builder setTicketSequence(long value);

        @NonNull
        public abstract Builder setTimestamp(long value);

        @NonNull
        public abstract FullCheckInResultModel build();
    }
}
