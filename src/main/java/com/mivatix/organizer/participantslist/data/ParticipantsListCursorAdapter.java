/*
 * Reads every row from the cursor's current position onward into participant models tagged with
 * the given event id, and closes the cursor whether or not reading succeeds. Each row's text
 * columns, register number and check-in flag are read through the base-class helpers, with -1
 * supplied as the register number default. A failure partway through is logged as a warning, and
 * the rows read before it are still returned.
 */
package com.mivatix.organizer.participantslist.data;

import android.database.Cursor;
import android.util.Log;

import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.util.ArrayList;

public class ParticipantsListCursorAdapter extends BaseCursorAdapter {

  public static ArrayList<ParticipantModel> extractParticipants(
      Cursor cursor, long eventId) {

    // A null cursor yields an empty list, and nothing is closed.
    if (cursor == null) return new ArrayList<>(0);

    ArrayList<ParticipantModel> participants = new ArrayList<>();

    try {
      while (cursor.moveToNext()) {

        String ticketCode     = getStringOrEmpty(cursor, "ticket_code");
        String firstName      = getStringOrEmpty(cursor, "first_name");
        String lastName       = getStringOrEmpty(cursor, "last_name");
        String ticketTypeName = getStringOrEmpty(cursor, "ticket_type_name");
        String email          = getStringOrEmpty(cursor, "email");
        String orderNumber    = getStringOrEmpty(cursor, "order_num");
        long registerNumber   = getLongOrDefault(cursor, "reg_num", -1L);
        // Unlike the long helper, this one takes the default (0) before the column name; any
        // nonzero value, e.g. 1, becomes a checked-in participant.
        int checkedIn         = getIntOrDefault(cursor, 0, "checkin_or_checkout");

        participants.add(
            ParticipantModel.builder()
                .setTicketName(ticketTypeName)
                .setRegisterNumber(registerNumber)
                .setOrderNumber(orderNumber)
                .setTicketCode(ticketCode)
                .setEventId(eventId)
                .setCheckIn(checkedIn != 0)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setEmail(email)
                .build());
      }
    } catch (Throwable throwable) {
      // The event id is attached to the warning so the failing event can be identified; the
      // exception is swallowed here.
      LogsImpl logs = Logger.forClass(ParticipantsListCursorAdapter.class, "extract");
      logs.addNamedParameter("eventId", Long.toString(eventId));
      logs.setThrowable(throwable);
      logs.logWithLevel(Log.WARN);
    } finally {
      // The cursor is closed even after an exception, so callers must not reuse it after this
      // call.
      cursor.close();
    }

    return participants;
  }
}
