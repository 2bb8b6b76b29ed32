/*
 * Reads the next row of a check-in query cursor into an Optional holding a
 * TicketAllInclusiveInfoModel. When the row carries a ticket type name, that model nests a second
 * Optional with a TicketDetailsModel. Column reads go through the BaseCursorAdapter helpers, which
 * fall back to empty strings or the given defaults. The cursor is consumed: at most one row is
 * read, and a non-null cursor is closed before returning.
 */
package com.mivatix.organizer.checkin.data.database;

import android.database.Cursor;

import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.checkin.data.TicketAllInclusiveInfoModel;
import com.mivatix.organizer.checkin.data.TicketDetailsModel;
import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.TextTools;

public class CheckInCursorAdapter extends BaseCursorAdapter {

    /**
     * Returns Optional.EMPTY for a null cursor or a cursor with no further row; any rows after the
     * first are ignored.
     */
    public final Optional readCheckIn(Cursor cursor) {

        // Holds the ticket details first, then the full ticket info.
        Optional result = Optional.EMPTY;

        // A null cursor returns before the close call at the end, since there is nothing to close.
        if (cursor == null) return result;

        if (cursor.moveToNext()) {

            String registryCode = getStringOrEmpty(cursor, "ticket_code");
            String firstName = getStringOrEmpty(cursor, "first_name");
            String lastName = getStringOrEmpty(cursor, "last_name");
            String ticketName = getStringOrEmpty(cursor, "ticket_type_name");
            long printTimeSeconds = getLongOrDefault(cursor, "print_time", 0L);
            // The default of 1 means a missing column reads as configured, which gives
            // noConfigurationNeeded false; a stored 0 gives true.
            boolean noConfigurationNeeded = !(getIntOrDefault(cursor, 1, "is_configured_boolean") != 0);

            boolean waitingToBeUploaded = false;
            TicketDetailsModel ticketDetailsModel = null;

            // With a blank ticket type name no details are built, so result stays EMPTY and is
            // passed as the details at setDetails.
            if (!TextTools.isBlank(ticketName)) {

                int checkInCheckOutInt = getIntOrDefault(cursor, 0, "checkin_or_checkout");
                long checkInTime = getLongOrDefault(cursor, "time", 0L);
                waitingToBeUploaded = getIntOrDefault(cursor, 0, "is_waiting_to_be_uploaded_boolean") != 0;

                TicketDetailsModel.Builder ticketDetailsModelBuilder = TicketDetailsModel.builderWithDefaults();
                ticketDetailsModelBuilder.setText(ticketName);
                ticketDetailsModelBuilder.setOperation(EnumCheckInOrCheckOut.forInt(checkInCheckOutInt));
                // The enabled flag carries the waiting-to-be-uploaded state, not a separate
                // column.
                ticketDetailsModelBuilder.setEnabled(waitingToBeUploaded);
                ticketDetailsModelBuilder.setFirstValue(checkInTime);
                ticketDetailsModelBuilder.setSecondValue(printTimeSeconds);

                ticketDetailsModel = ticketDetailsModelBuilder.build();
                result = new Optional<>(ticketDetailsModel);
            }

            TicketAllInclusiveInfoModel.Builder builder = TicketAllInclusiveInfoModel.builder();
            builder.setTicketCode(registryCode);
            builder.setFirstName(firstName);
            builder.setLastName(lastName);
            builder.setFiltered(noConfigurationNeeded);
            // result here is either EMPTY or the details Optional; it is then replaced by the
            // outer model below.
            builder.setDetails(result);

            TicketAllInclusiveInfoModel ticketAllInclusiveInfoModel = builder.build();
            result = new Optional<>(ticketAllInclusiveInfoModel);
        }

        // Runs whether or not a row was read, so the caller must not reuse the cursor.
        cursor.close();

        return result;
    }

}
