/*
 * Reads and writes check in data in the SQLite database of a single event, which
 * SqliteOpenHelperProvider picks by event id. All writes go through the static
 * insertIntoCheckInRegistry, which the checkIn variants here and the check out methods of
 * CheckInCheckOutLocalDaoImpl call with fixed flag combinations. It stamps the current time in
 * seconds and runs inside a transaction. Both ticket lookups run the same join of participant,
 * filter, ticket_type and checkin_registry and pass the cursor to the shared CheckInCursorAdapter,
 * while cancelled tickets are read from the cancelled table into a CancelledTicketModel.
 */
package com.mivatix.organizer.checkin.data;

import static android.util.Log.INFO;
import static android.util.Log.WARN;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivatix.organizer.checkin.data.database.CheckInCursorAdapter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.syncparticipants.data.CancelledTicketModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.wifimessage.CheckInRegistryMessageModel;

import java.util.concurrent.TimeUnit;

/**
 * Check in local dao implementation
 */
public class CheckInLocalDaoImpl
        implements CheckInLocalDao {
    /**
     * Shared by both ticket lookups to turn the query cursor into an Optional ticket model.
     */
    public final CheckInCursorAdapter cursorAdapter = new CheckInCursorAdapter();

    /**
     * Inserts or replaces a row of the checkin_registry table in the event's database.
     *
     * @param ticketCode                    Code of the ticket
     * @param ownerEventId                  Id of the event whose database is used
     * @param configurationId               Id of the check in configuration
     * @param isWaitingToBeUploadedToServer True iff the row still has to be uploaded
     * @param checkInOrCheckOut             1 for a check in, 0 for a check out
     * @param isPerformedOnThisDevice       1 if the operation was performed on this device, 0
     *                                      otherwise
     * @return True if the row was written or false otherwise.
     */
    public static boolean insertIntoCheckInRegistry(String ticketCode, long ownerEventId,
            long configurationId, boolean isWaitingToBeUploadedToServer,
            int checkInOrCheckOut, int isPerformedOnThisDevice) {

        // Each event has its own helper, so rows for different events never land in the same
        // database.
        SQLiteOpenHelper openHelper = SqliteOpenHelperProvider.getPerEventHelper(ownerEventId);

        // Access Logging dependencies
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInLocalDaoImpl.class);
        boolean rowReplaced = false;

        // Database dependencies (writable!)
        SQLiteDatabase database = openHelper.getWritableDatabase();
        // beginTransaction must be paired with the endTransaction in finally. Only a call to
        // setTransactionSuccessful before that point makes the write permanent.
        database.beginTransaction();

        try {
            ContentValues values = new ContentValues();

            values.put("ticket_code", ticketCode);
            values.put("checkin_or_checkout", checkInOrCheckOut);
            values.put("checkin_configuration_id", configurationId);
            // Notice that the time is saved in SECONDS and NOT milliseconds!
            values.put("time",
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            values.put("is_waiting_to_be_uploaded_boolean",
                    isWaitingToBeUploadedToServer);
            values.put("is_performed_on_this_device_boolean",
                    isPerformedOnThisDevice);

            // replace performs an insert-or-replace: if the table's constraints make the new row
            // conflict with an existing one, the old row is swapped out. It returns the new row
            // id, or -1 on error.
            long rowId = database.replace("checkin_registry", null, values);
            rowReplaced = rowId != -1 ? true : false;

            if (rowReplaced) {
                logs.beginCall("insertIntoCheckInRegistry");
                logs.addNamedParameter("ticketCode", ticketCode);
                logs.addNamedParameter("performedOnThisDevice", String.valueOf(isPerformedOnThisDevice));
                logs.logWithLevel(INFO);

            } else {
                logs.beginCall("insertIntoCheckInRegistry");
                logs.addNamedParameter("ticketCode", ticketCode);
                logs.addNamedParameter("performedOnThisDevice", String.valueOf(isPerformedOnThisDevice));
                logs.logWithLevel(WARN);
            }

            // Reached on both branches. When replace returned -1, the transaction is still marked
            // successful, and the method reports false through rowReplaced.
            database.setTransactionSuccessful();

        } catch (Throwable t) {
            // Any Throwable ends up here. The finally block still ends the transaction, and
            // because it was never marked successful, the write is rolled back.
            logs.beginCall("insertIntoCheckInRegistry");
            logs.addNamedParameter("ticketCode", ticketCode);
            logs.setThrowable(t);
            logs.addNamedParameter("performedOnThisDevice", String.valueOf(isPerformedOnThisDevice));
            logs.logWithLevel(WARN);

            return false;
        } finally {
            database.endTransaction();
        }

        return rowReplaced;
    }

    /**
     * Records a check in made on this device that needs no upload: the upload flag is false, the
     * device flag is 1 and the operation is 1.
     */
    public final boolean checkIn(TicketAllInclusiveInfoModel model, long ownerEventId,
            long configurationId) {
        boolean waitingToBeUploadedToServer = false;
        int isPerformedOnThisDevice = 1;

        // 1 stands for a check in
        return insertIntoCheckInRegistry(((AutoValue_TicketAllInclusiveInfoModel) model).ticketCode,
                ownerEventId, configurationId, waitingToBeUploadedToServer, 1,
                isPerformedOnThisDevice);
    }

    /**
     * Registers a check in performed on this device that is still waiting to be uploaded.
     */
    public final boolean checkInWaitingUpload(TicketAllInclusiveInfoModel model, long ownerEventId,
            long configurationId) {
        // Same as checkIn except that the upload flag is true.
        boolean waitingToBeUploadedToServer = true;
        int isPerformedOnThisDevice = 1;

        // 1 stands for a check in
        return insertIntoCheckInRegistry(((AutoValue_TicketAllInclusiveInfoModel) model).ticketCode,
                ownerEventId, configurationId, waitingToBeUploadedToServer, 1,
                isPerformedOnThisDevice);
    }

    /**
     * Records a check in that another device performed: the device flag is 0 and the upload flag
     * is false.
     */
    public final boolean checkInFromOtherDevice(TicketAllInclusiveInfoModel model, long ownerEventId,
            long configurationId) {
        boolean waitingToBeUploadedToServer = false;
        int isPerformedOnThisDevice = 0;

        // 1 stands for a check in
        return insertIntoCheckInRegistry(((AutoValue_TicketAllInclusiveInfoModel) model).ticketCode,
                ownerEventId, configurationId, waitingToBeUploadedToServer, 1,
                isPerformedOnThisDevice);
    }

    /**
     * Looks up a ticket by code for the user's selected event. The result comes from
     * CheckInCursorAdapter.readCheckIn, applied to the joined row.
     */
    public final Optional<TicketAllInclusiveInfoModel> findTicketInfo(UserModel model, String columnName) {
        // Outside access log mode the configuration id stays 0. In access log mode it is the
        // selected access log id; for example, id 7, user 3 and code "A1" bind as {"7", "3", "A1",
        // "7"}.
        long selectedConfigurationId = 0;
        if (model.isAccessLogMode()) {
            selectedConfigurationId = model.getSelectedAccessLogId();
        }
        final SQLiteDatabase DATABASE = SqliteOpenHelperProvider
                .getPerEventHelper(model.getSelectedEventId())
                .getReadableDatabase();
        // The inner joins keep only participants with a filter row for this configuration and user
        // and a matching ticket_type row. The left join, together with the IS NULL alternative,
        // keeps tickets that have no registry row at all.
        String sql = "select p.ticket_code, p.first_name, p.last_name, p.ticket_type_id, "
                + "t.ticket_type_name, f.is_configured_boolean, "
                + "c.is_waiting_to_be_uploaded_boolean, c.time, c.checkin_or_checkout, "
                + "c.print_time from participant p  inner join filter f on "
                + "f.ticket_type_id=p.ticket_type_id inner join ticket_type t on t._id="
                + "p.ticket_type_id left join checkin_registry c on c.ticket_code="
                + "p.ticket_code where f.checkin_configuration_id=? and f.user_id=? and "
                + "p.ticket_code=? and (c.checkin_configuration_id=? or "
                + "c.checkin_configuration_id IS NULL) ;";
        // The second parameter binds to f.user_id, written with the user id when the stats are saved.
        String queryParameters[] = new String[] { String.valueOf(selectedConfigurationId),
                String.valueOf(model.getUserId()),
                columnName,
                String.valueOf(selectedConfigurationId) };
        Cursor cursor = DATABASE.rawQuery(sql, queryParameters);

        return cursorAdapter.readCheckIn(cursor);
    }

    public final Optional<TicketAllInclusiveInfoModel> findTicketInfoFromMessage(
            CheckInRegistryMessageModel m,
            long userId) {
        // The per-event database is picked by eventId, while checkInInstanceId is bound as the
        // configuration id.
        final SQLiteDatabase DATABASE = SqliteOpenHelperProvider
                .getPerEventHelper(m.eventId())
                .getReadableDatabase();
        String sql = "select p.ticket_code, p.first_name, p.last_name, p.ticket_type_id, "
                + "t.ticket_type_name, f.is_configured_boolean, "
                + "c.is_waiting_to_be_uploaded_boolean, c.time, c.checkin_or_checkout, "
                + "c.print_time from participant p  inner join filter f on "
                + "f.ticket_type_id=p.ticket_type_id inner join ticket_type t on t._id="
                + "p.ticket_type_id left join checkin_registry c on c.ticket_code="
                + "p.ticket_code where f.checkin_configuration_id=? and f.user_id=? and "
                + "p.ticket_code=? and (c.checkin_configuration_id=? or "
                + "c.checkin_configuration_id IS NULL) ;";
        // The first and fourth parameters both take checkInInstanceId, matching the filter and
        // registry configuration columns the same way findTicketInfo does.
        String queryParameters[] = new String[] { String.valueOf(m.checkInInstanceId()),
                String.valueOf(userId),
                m.ticketCode(),
                String.valueOf(m.checkInInstanceId()) };
        Cursor cursor = DATABASE.rawQuery(sql, queryParameters);

        return cursorAdapter.readCheckIn(cursor);
    }

    /**
     * Returns Optional.EMPTY when the cursor is null or no cancelled row matches the code.
     */
    public final Optional<CancelledTicketModel> findCancelledTicket(UserModel m, String ticketCodeMaybe) {
        final SQLiteDatabase DATABASE = SqliteOpenHelperProvider
                .getPerEventHelper(m.getSelectedEventId())
                .getReadableDatabase();
        String sql = "select c.first_name, c.last_name, c.email, c.order_num, c.reg_num, "
                + "t.ticket_type_name, c.time from cancelled c left join ticket_type t on "
                + "t._id=c.ticket_type_id where c.ticket_code=?;";
        String selectionArgs[] = new String[] { ticketCodeMaybe };

        Cursor cursor = DATABASE.rawQuery(sql, selectionArgs);
        Optional<CancelledTicketModel> result = Optional.EMPTY;
        if (cursor != null) {
            // Only the first matching row is read
            if (cursor.moveToNext()) {
                String firstName = cursor.getString(0);
                String lastName = cursor.getString(1);
                String email = cursor.getString(2);
                String orderNumber = cursor.getString(3);
                // Column 5 comes from a left join, so it is null when the ticket type is unknown;
                // it is replaced with an empty name before it reaches the builder.
                String ticketType = cursor.getString(5);
                if (ticketType == null) {
                    ticketType = "";
                }
                // A null time is read as 0 instead of a stored value.
                long timestamp = cursor.isNull(6) ? 0L : cursor.getLong(6);

                CancelledTicketModel.Builder builder = CancelledTicketModel.builder();
                builder.setTicketCode(ticketCodeMaybe);
                builder.setTicketTypeName(ticketType);
                builder.setFirstName(firstName);
                builder.setLastName(lastName);
                builder.setEmail(email);
                builder.setTime(timestamp);
                builder.setOrderNumber(orderNumber);
                CancelledTicketModel model = builder.build();
                result = new Optional<>(model);
                // The cursor is closed on both the found and the not-found path before the method
                // returns.
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return result;
    }
}
