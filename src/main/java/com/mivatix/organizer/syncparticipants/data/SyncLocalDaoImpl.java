/*
 * Writes the result of a participant sync into the per-event SQLite database. saveSyncResponse
 * opens the selected event's writable database and runs one transaction. Inside it,
 * applyUploadedChangesResponses first applies the server's verdict on each check-in this device
 * uploaded, and applyServerChanges then applies the server's own changes. Both paths share three
 * writers: markChangeUploaded clears the pending-upload flag, upsertCheckIn replaces a
 * checkin_registry row, and archiveAsCancelled copies a participant into cancelled and deletes its
 * participant and registry rows. In access-log mode the check-in configuration id used as a key is
 * the selected access log id; otherwise it is 0.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;
import app.callbacks.NumberPadder;
import app.callbacks.StaticHelpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mivatix.organizer.R;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.PerEventSqliteHelper;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.exceptions.SyncException;
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Instances carry only a logger and log labels, so the static writers can also be used without an
 * instance.
 */
public class SyncLocalDaoImpl {

    public final LogsImpl logs;
    
    /**
     * Localized labels are read once from string resources in the constructor and are used only as
     * text inside log entries.
     */
    public final String syncResultLabel;
    public final String saveUploadedChangesLabel;
    public final String uploadedChangesLabel;
    public final String serverChangesLabel;
    public final String noServerChangesLabel;
    public final String noUploadedChangesLabel;
    public final String saveServerChangesLabel;
    
    public SyncLocalDaoImpl(final TheApplication theApplication) {
        logs = CoreDependenciesProvider.createLogs(SyncLocalDaoImpl.class);

        syncResultLabel = theApplication.getString(R.string.log_parameter_on_sync_result);
        saveUploadedChangesLabel = theApplication.getString(R.string.log_parameter_save_uploaded_changes_result);
        uploadedChangesLabel = theApplication.getString(R.string.log_parameter_uploaded_changes_result);
        serverChangesLabel = theApplication.getString(R.string.log_parameter_server_changes);
        noServerChangesLabel = theApplication.getString(R.string.log_parameter_no_server_changes_result);
        noUploadedChangesLabel = theApplication.getString(R.string.log_parameter_no_uploaded_changes_result);
        saveServerChangesLabel = theApplication.getString(R.string.log_parameter_save_server_changes);
    }

    /**
     * Clears the waiting-for-upload flag and stores the server's time on the registry row that
     * matches both the current check-in configuration id and the ticket code. If no row matches,
     * update changes zero rows and raises no error.
     */
    public static void markChangeUploaded(
            final SQLiteDatabase db,
            final SyncUploadedChangesResponseModel successfulUploadedChangeModel,
            final UserModel userModel) {
        // This must give the same key that upsertCheckIn writes, or the update would miss the row
        // it wrote.
        final long checkinConfigurationId = userModel.isAccessLogMode()
                ? userModel.getSelectedAccessLogId() : 0L;
        final $AutoValue_SyncUploadedChangesResponseModel uploadedChange =
                ($AutoValue_SyncUploadedChangesResponseModel) successfulUploadedChangeModel;
        // The array order follows the two placeholders in the where clause: configuration id
        // first, then ticket code.
        final String[] where = new String[]{String.valueOf(checkinConfigurationId), uploadedChange.ticketCode};
        final ContentValues markAsUploadedValue = new ContentValues();
        markAsUploadedValue.put("is_waiting_to_be_uploaded_boolean", false);
        markAsUploadedValue.put("time", uploadedChange.time);
        db.update("checkin_registry", markAsUploadedValue, "checkin_configuration_id = ? and ticket_code = ?;", where);
    }

    /**
     * Builds a cancelled row that always holds ticket_code, plus time when serverTime is non-null.
     * The participant's personal columns are added only if a local participant row is found. After
     * the replace, the participant row and every checkin_registry row for the ticket are deleted,
     * whatever their configuration id.
     */
    public static void archiveAsCancelled(
            final String ticketCode,
            final SQLiteDatabase db,
            final Long serverTime) {

        final ContentValues participantValues = new ContentValues();
        participantValues.put("ticket_code", ticketCode);
        if (serverTime != null) {
            participantValues.put("time", serverTime);
        }

        final String where = "ticket_code = ?";
        final String[] whereParams = {ticketCode};

        /*
         * try to get the participant data from the local db
         * and copy it into the cancelled row
         */
        final Cursor cursor = db.query("participant",
                new String[]{
                        "first_name",
                        "last_name",
                        "email",
                        "order_num",
                        "reg_num",
                        "ticket_type_id",
                        "full_name_normalized",
                },
                where,
                whereParams,
                null, null, null, null
        );
        // query hands back a cursor even when no row matches, so this flag (which is only logged)
        // means a cursor came back. moveToFirst is what decides whether any columns get copied.
        final boolean wasAbleToFindInLocal = cursor != null;
        if (wasAbleToFindInLocal) {
            if (cursor.moveToFirst()) {
                // The column indexes 0 to 6 follow the order of the projection above. If that
                // projection is reordered, these reads must change with it.
                final String participantFirstName   = cursor.getString(0);
                final String participantLastName    = cursor.getString(1);
                final String participantEmail       = cursor.getString(2);
                final String participantOrderNum    = cursor.getString(3);
                final long participantRegNum        = cursor.getLong(4);
                final long participantTicketTypeId  = cursor.getLong(5);
                final String fullNameNormalized     = cursor.getString(6);

                participantValues.put("email", participantEmail);
                participantValues.put("first_name", participantFirstName);
                participantValues.put("last_name", participantLastName);
                participantValues.put("ticket_type_id", participantTicketTypeId);
                participantValues.put("reg_num", participantRegNum);
                participantValues.put("order_num", participantOrderNum);
                participantValues.put("full_name_normalized", fullNameNormalized);
            }

            // The cursor is closed whether or not a row was found, so no cursor is left open.
            cursor.close();
        }

        {
            // The block limits a one-off logger, named after the operation, to this single debug
            // entry.
            final LogsImpl l = Logger.forClass(SyncLocalDaoImpl.class, "archiveParticipantAsCancelled");
            l.addParameter(ticketCode);
            l.addNamedParameter("wasAbleToFindInLocal", String.valueOf(wasAbleToFindInLocal));
            l.addNamedParameter("serverModel.time", String.valueOf(serverTime));
            l.logWithLevel(Log.DEBUG);
        }

        // replace inserts the row, and on a uniqueness conflict it first deletes the conflicting
        // row. Archiving an existing key therefore overwrites it instead of failing.
        db.replace("cancelled", null, participantValues);

        // delete from participant and checkin_registry
        db.delete(
                "participant",
                "ticket_code=?",
                new String[]{ticketCode});
        db.delete(
                "checkin_registry",
                "ticket_code=?",
                new String[]{ticketCode}
        );
    }

    /**
     * Writes one checkin_registry row for a server change, keyed by ticket code and check-in
     * configuration id. The row is never marked as waiting for upload. Its time is the later of
     * the server time and the current time in seconds. NEW and CHECK_OUT rows count as not
     * performed on this device. CHECK_IN keeps the on-device flag and print_time from an earlier
     * check-in this device made. Any other status throws.
     */
    public final void upsertCheckIn(final SyncServerChangesModel change,
                               final SQLiteDatabase db,
                               final UserModel user) {
        final $AutoValue_SyncServerChangesModel changeValues = ($AutoValue_SyncServerChangesModel) change;
        final long timeOfNow = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        final long checkinInServerDate = changeValues.time != null ? changeValues.time : 0L;
        // Example: a server time of 500 and a current time of 400 keep 500. A null server time
        // becomes 0, so the current time is used.
        final long timeToUse = Math.max(checkinInServerDate, timeOfNow);
        final long checkinConfigurationId = user.isAccessLogMode() ? user.getSelectedAccessLogId() : 0L;

        final ContentValues cv = new ContentValues();

        final String ticketCode = changeValues.ticketCode;
        cv.put("ticket_code", ticketCode);
        cv.put("is_waiting_to_be_uploaded_boolean", false);
        cv.put("checkin_configuration_id", checkinConfigurationId);
        cv.put("time", timeToUse);

        final SyncServerChangeStatus status = changeValues.serverChangeStatus;
        switch (status) {
            case NEW:
            case CHECK_OUT:
                cv.put("is_performed_on_this_device_boolean", 0);
                // The nested ternary gives NEW the server's checkedIn value as 1 or 0, and always
                // gives CHECK_OUT 0.
                cv.put("checkin_or_checkout",
                        status == SyncServerChangeStatus.NEW ? changeValues.checkedIn ? 1 : 0 : 0);
                break;

            // Before replacing, this looks for a check-in that this device already made under the
            // same key. Without that lookup the replace would reset
            // is_performed_on_this_device_boolean and drop print_time.
            case CHECK_IN:
                cv.put("checkin_or_checkout", 1);

                // keep the previous print time when this device already performed the check-in

                final Cursor getExistingCursor = db.query(
                        "checkin_registry",
                        new String[]{
                                "time",
                                "print_time"
                        },
                        "ticket_code=? and checkin_configuration_id=? and checkin_or_checkout=1 and is_performed_on_this_device_boolean=1",
                        new String[]{ticketCode, String.valueOf(checkinConfigurationId)},
                        null,
                        null,
                        null);

                if (getExistingCursor != null) {
                    if (getExistingCursor.moveToFirst()) {
                        cv.put("is_performed_on_this_device_boolean", 1);
                        // print_time is the second projected column, so getColumnIndex returns 1
                        // here.
                        final int printTime =
                                getExistingCursor.getInt(getExistingCursor.getColumnIndex("print_time"));
                        cv.put("print_time", printTime);

                    } else {
                        cv.put("is_performed_on_this_device_boolean", 0);
                    }
                    getExistingCursor.close();
                } else {
                    cv.put("is_performed_on_this_device_boolean", 0);
                }

                break;

            // CANCELLED lands here and throws. Callers send cancellations to archiveAsCancelled
            // instead.
            default: throw new IllegalArgumentException("Unexpected status: " + status.print());
        }


        //noinspection WrongConstant
        final long resultCode = db.replace(
                "checkin_registry",
                null,
                cv
        );

        // replace returns -1 when the write fails. The failure is only logged, so the caller's
        // loop and transaction go on.
        if (resultCode == -1) {
            final LogsImpl l = this.logs;
            l.beginCall("insertParticipant");
            l.addNamedParameter("ticketCode", change.toString());
            l.addNamedParameter("status", status.print());
            l.setThrowable(new SyncException("Insert/Replace returned -1 as result"));
            l.logWithLevel(Log.WARN);
        }

        final boolean insertingCheckIn = status == SyncServerChangeStatus.NEW;

        // Only a NEW change in access-log mode also runs the extra registry statement, with the
        // ticket code and the chosen time as its two arguments.
        if (insertingCheckIn && user.isAccessLogMode()) {
            db.execSQL(
                    PerEventDbConstants.checkinRegistryInsertSql,
                    new String[]{
                            ticketCode,
                            String.valueOf(timeToUse)
                    });
        }
    }

    /**
     * Returns true when there is nothing to write or when everything committed. It returns false
     * when any Throwable escapes either apply step, and that rolls back every write in the batch.
     * Uploaded results are applied before server changes. A server change for the same ticket
     * therefore overwrites, in the same transaction, whatever the upload step wrote.
     */
    public final boolean saveSyncResponse(
            final SyncResponseWrapperModel syncWrapperModel,
            final UserModel user) {

        final $AutoValue_SyncResponseWrapperModel wrapperValues = ($AutoValue_SyncResponseWrapperModel) syncWrapperModel;
        final List<SyncServerChangesModel> serverChanges = wrapperValues.serverChanges;
        final List<SyncUploadedChangesResponseWrapperModel> uploadedChanges = wrapperValues.uploadedChangesResult;

        final boolean hasServerChanges = serverChanges != null && !serverChanges.isEmpty();
        final boolean hasUploadedChanges = uploadedChanges != null && !uploadedChanges.isEmpty();
        final LogsImpl logs = this.logs;

        // Returns early without opening the database when both lists are null or empty.
        if (hasServerChanges == false && hasUploadedChanges == false) {
            StaticHelpers.logFull(logs, syncResultLabel, "nothingToWriteToDatabase", "Exiting early", Log.INFO);
            return true;
        }

        // save data from server models
        final SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(user.getSelectedEventId()).getWritableDatabase();

        // Both apply steps share this one transaction, so a partial sync is never committed.
        db.beginTransaction();
        try {
            if (hasUploadedChanges) {
                logs.beginCall(syncResultLabel);
                logs.addNamedParameter(uploadedChangesLabel + ".size", "" + uploadedChanges.size());
                logs.setResult("Calling " + saveUploadedChangesLabel + "()");
                logs.logWithLevel(Log.DEBUG);

                applyUploadedChangesResponses(db, uploadedChanges, user);

            } else {
                logs.beginCall(syncResultLabel);
                logs.addParameter(noUploadedChangesLabel);
                logs.logWithLevel(Log.DEBUG);
            }

            if (hasServerChanges) {
                logs.beginCall(syncResultLabel);
                logs.addNamedParameter(serverChangesLabel + ".size", "" + serverChanges.size());
                logs.setResult("Calling " + saveServerChangesLabel + "()");
                logs.logWithLevel(Log.DEBUG);

                applyServerChanges(db, serverChanges, user, wrapperValues.timestampInSeconds);
            } else {
                logs.beginCall(syncResultLabel);
                logs.addParameter(noServerChangesLabel);
                logs.logWithLevel(Log.DEBUG);
            }

            db.setTransactionSuccessful();

        } catch (final Throwable throwable) {
            logs.beginCall(syncResultLabel);
            logs.setThrowable(throwable);
            logs.logWithLevel(Log.WARN);
            return false;

        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back.
            db.endTransaction();
        }
        return true;
    }

    /**
     * Applies each server change in list order. NEW replaces the participant and its custom form
     * rows, and may also write a registry row. CANCELLED archives the participant. CHECK_IN and
     * CHECK_OUT go straight to upsertCheckIn. Batches above 3000 changes drop the per-event
     * indexes for the duration of the loop and recreate them afterwards.
     */
    public final void applyServerChanges(
            final SQLiteDatabase db,
            final List<SyncServerChangesModel> serverChanges,
            final UserModel user,
            final long serverTime
    ) {

        // The threshold is strict: 3000 changes keep the indexes, while 3001 drop them and
        // recreate them after the loop.
        final int size = serverChanges.size();
        // drop the index before inserting, so no rebuilds on by-column sorts happens
        if (size > 3000) PerEventSqliteHelper.dropIndexes(db);

        for (int i = 0; i < size; i++) {
            final SyncServerChangesModel change = serverChanges.get(i);
            final $AutoValue_SyncServerChangesModel changeValues = ($AutoValue_SyncServerChangesModel) change;

            final SyncServerChangeStatus status = changeValues.serverChangeStatus;
            switch (status) {
                // NEW replaces the whole participant row, so columns not set here lose any earlier
                // values.
                case NEW:
                    final ContentValues cv = new ContentValues();

                    final String ticketCode = changeValues.ticketCode;
                    cv.put("ticket_code", ticketCode);
                    cv.put("email", changeValues.email);
                    final String firstName = changeValues.firstName;
                    cv.put("first_name", firstName);
                    final String lastName = changeValues.lastName;
                    cv.put("last_name", lastName);
                    cv.put("ticket_type_id", changeValues.ticketTypeId);
                    cv.put("reg_num", changeValues.registerNumber);
                    cv.put("order_num", changeValues.orderNumber);


                    // set the normalized columns values -- begin
                    {
                        // The normalized name is first and last name joined by one space,
                        // lower-cased, then passed through removeAccents. For example, "Ana" and
                        // "Ruiz" become "ana ruiz".
                        final String fullNameNormalized = firstName.concat(" ").concat(lastName);
                        final String fullNameNormalized2 = fullNameNormalized.toLowerCase();
                        final String fullNameNormalized3 = TextTools.removeAccents(fullNameNormalized2);

                        cv.put("full_name_normalized", fullNameNormalized3);
                    }
                    // set the normalized columns values -- end

                //noinspection WrongConstant
                final long resultCode = db.replace(
                        "participant",
                        null,
                        cv
                        );

                    // A failed participant write is logged, and the custom form and registry steps
                    // below still run for that ticket.
                    if (resultCode == -1) {
                        final LogsImpl l = this.logs;
                        l.beginCall("insertParticipant");
                        l.addNamedParameter("participant", change.toString());
                        l.setThrowable(new SyncException("Insert/Replace returned -1 as result"));
                        l.logWithLevel(Log.WARN);
                    }

                    // Each form value becomes its own custom_form row, keyed by ticket code and
                    // label id. An empty list writes no rows.
                    final List<ParticipantFormValuesModel> customForm = changeValues.participantFormValuesModel;
                    final int customFormSize = customForm.size();

                    for (int j = 0; j < customFormSize; j++) {

                        final ContentValues customFormContentValue = new ContentValues();
                        customFormContentValue.put("ticket_code", ticketCode);
                        customFormContentValue.put("label_id", customForm.get(j).getId());
                        customFormContentValue.put("label", customForm.get(j).getLabel());
                        customFormContentValue.put("value", customForm.get(j).getParticipantValue());

                    //noinspection WrongConstant
                    final long result2Code = db.replace(
                            "custom_form",
                            null,
                            customFormContentValue);

                        if (result2Code == -1) {
                            final LogsImpl l = this.logs;
                            l.beginCall("insertParticipant custom form");
                            l.addNamedParameter("custom form", customForm.get(j).toString());
                            l.setThrowable(new SyncException("Insert/Replace returned -1 as result"));
                            l.logWithLevel(Log.WARN);
                        }
                    }

                    // A NEW participant gets a registry row only in access-log mode, when the
                    // participant is checked in, or when the server sent a time. Otherwise no
                    // check-in state is recorded.
                    final boolean shouldWriteCheckinRegistry =
                            user.isAccessLogMode() || changeValues.checkedIn || changeValues.time != null;

                    if (shouldWriteCheckinRegistry) {
                        upsertCheckIn(change, db, user);
                    }
                    break;

                case CANCELLED:
                    archiveAsCancelled(changeValues.ticketCode, db, changeValues.time);
                    break;

                case CHECK_IN:
                case CHECK_OUT:
                    upsertCheckIn(change, db, user);
                    break;

                // All four current statuses are handled above, so this throws only for a constant
                // added later.
                default:
                    throw new IllegalArgumentException("Illegal status field: " + changeValues.serverChangeStatus.name());
            }
        }

        // recreate the indexes dropped before the inserts
        if (size > 3000) PerEventSqliteHelper.createIndexes(db);
    }

    /**
     * Handles the server's verdict on each uploaded check-in. An entry with a null response or a
     * null status is logged and skipped. OK and DUPLICATE mark the row uploaded. DISCARDED is
     * logged, and for a discarded check-out a check-in is written at the server time. For ERROR,
     * code 502 archives the participant, code 501 with HTTP 400 deletes the participant and its
     * registry rows, and any other code is only logged.
     */
    public final void applyUploadedChangesResponses(
            final SQLiteDatabase db,
            final List<SyncUploadedChangesResponseWrapperModel> uploadedChanges,
            final UserModel user
    ) {
        final int size = uploadedChanges.size();
        for (int i = 0; i < size; i++) {
            final SyncUploadedChangesResponseWrapperModel wrapper = uploadedChanges.get(i);
            final $AutoValue_SyncUploadedChangesResponseWrapperModel wrapperValues =
                    ($AutoValue_SyncUploadedChangesResponseWrapperModel) wrapper;

            final int httpCode = (int)wrapperValues.httpCode;
            final SyncUploadedChangesResponseModel model = wrapperValues.response;
            final LogsImpl logs = this.logs;
            final String label = saveUploadedChangesLabel;

            if (model == null) {
                logs.beginCall(label);
                logs.addNamedParameter("response", wrapper.toString());
                logs.setThrowable(new SyncException("model = null!"));
                logs.logWithLevel(Log.WARN);
                continue;
            }

            final $AutoValue_SyncUploadedChangesResponseModel modelValues =
                    ($AutoValue_SyncUploadedChangesResponseModel) model;
            final SyncUploadedChangesResponseStatus responseStatus = modelValues.status;
            if (responseStatus == null) {
                logs.beginCall(label);
                logs.addNamedParameter("response", wrapper.toString());
                logs.setThrowable(new SyncException("status = null!"));
                logs.logWithLevel(Log.WARN);
                continue;
            }

            final long serverTime = modelValues.time;
            final String ticketCode = modelValues.ticketCode;

            switch (responseStatus) {
                case OK:
                    // A non-200 HTTP code with status OK is logged but still falls through, so the
                    // change is still marked uploaded.
                    if (httpCode != 200) {
                        logs.beginCall(label);
                        logs.addNamedParameter("response", wrapper.toString());
                        logs.setThrowable(new SyncException(
                                NumberPadder.concatIntString(httpCode, "Status = OK, but the http code is ")));
                        logs.logWithLevel(Log.WARN);
                    }
                    // falls through
                case DUPLICATE:
                    markChangeUploaded(db, model, user);
                    break;

                case DISCARDED:
                    final LogsImpl l = this.logs;

                    l.beginCall(label);
                    l.setThrowable(new SyncException(
                            "Status = DISCARDED, this should not generally happen, will revert to " +
                            "what the server demands to be the truth, response = " + wrapper
                            + ", more info: " + user + ", system.now" + System.currentTimeMillis()));
                    l.logWithLevel(Log.WARN);

                    final String discardMessage = modelValues.message;
                    // Only discarded check-outs are reverted. Other discarded changes are only
                    // logged and keep their waiting-for-upload flag.
                    if (discardMessage != null && discardMessage.startsWith("discarded CHECK-OUT")) {

                        // start from placeholder values, then turn the change into a check-in at the server time
                        final $AutoValue_SyncServerChangesModel.Builder builder =
                                new $AutoValue_SyncServerChangesModel.Builder();
                        String missing = "";
                        builder.ticketCode = "";
                        builder.setServerChangeStatus(SyncServerChangeStatus.CANCELLED);
                        builder.ticketTypeId = -1L;
                        builder.firstName = "";
                        builder.lastName = "";
                        builder.email = "";
                        builder.checkedIn = Boolean.FALSE;
                        builder.participantFormValuesModel = new ArrayList<ParticipantFormValuesModel>();
                        builder.orderNumber = "";
                        builder.registerNumber = -1L;
                        builder.time = null;

                        // change the data
                        builder.checkedIn = Boolean.TRUE;
                        builder.time = serverTime;
                        if (ticketCode == null) {
                            throw new NullPointerException("Null ticketCode");
                        }
                        builder.ticketCode = ticketCode;
                        builder.setServerChangeStatus(SyncServerChangeStatus.CHECK_IN);

                        // Every checked property is assigned above, so missing stays empty. time
                        // is deliberately not checked because it may be null.
                        if (builder.serverChangeStatus == null) {
                            missing = " serverChangeStatus";
                        }
                        if (builder.ticketCode == null) {
                            missing = missing.concat(" ticketCode");
                        }
                        if (builder.ticketTypeId == null) {
                            missing = StaticHelpers.concat(missing, " ticketTypeId");
                        }
                        if (builder.firstName == null) {
                            missing = StaticHelpers.concat(missing, " firstName");
                        }
                        if (builder.lastName == null) {
                            missing = StaticHelpers.concat(missing, " lastName");
                        }
                        if (builder.email == null) {
                            missing = StaticHelpers.concat(missing, " email");
                        }
                        if (builder.checkedIn == null) {
                            missing = StaticHelpers.concat(missing, " checkedIn");
                        }
                        if (builder.orderNumber == null) {
                            missing = StaticHelpers.concat(missing, " orderNumber");
                        }
                        if (builder.registerNumber == null) {
                            missing = StaticHelpers.concat(missing, " registerNumber");
                        }
                        if (builder.participantFormValuesModel == null) {
                            missing = StaticHelpers.concat(missing, " participantFormValuesModel");
                        }
                        if (!missing.isEmpty()) {
                            throw new IllegalStateException("Missing required properties:".concat(missing));
                        }

                        // The constructor arguments follow this fixed order: status, ticket code,
                        // ticket type id, first name, last name, email, checked-in flag, time,
                        // order number, register number, form values.
                        final SyncServerChangesModel syncServerChangesModel = new AutoValue_SyncServerChangesModel(
                                builder.serverChangeStatus, builder.ticketCode, builder.ticketTypeId,
                                builder.firstName, builder.lastName, builder.email, builder.checkedIn,
                                builder.time, builder.orderNumber, builder.registerNumber,
                                builder.participantFormValuesModel);

                        // Because the status is CHECK_IN, upsertCheckIn keeps any print_time this
                        // device recorded and stores the later of the server time and the current
                        // time.
                        upsertCheckIn(syncServerChangesModel, db, user);
                    }
                    break;

                case ERROR:
                    final int code = modelValues.code;

                    if (code == 502) {

                        archiveAsCancelled(ticketCode, db, serverTime);

                    } else if (code == 501 && httpCode == 400) {
                        final String where = "ticket_code=?";
                        final String[] whereParams = {ticketCode};
                        db.delete(
                                "participant",
                                where,
                                whereParams
                        );
                        db.delete(
                                "checkin_registry",
                                where,
                                whereParams
                        );

                    } else {
                        final LogsImpl li = this.logs;

                        li.beginCall(label);
                        li.addNamedParameter("response", wrapper.toString());
                        li.setThrowable(new SyncException(
                                "Status = ERROR, but the http_code and the code values are some unexpected ones"));
                        li.logWithLevel(Log.WARN);
                    }

                    break;

                // An unhandled status throws, which saveSyncResponse catches, so the whole
                // transaction is rolled back.
                default:
                    throw new IllegalArgumentException(MiscHelpers.builderOf(label,
                            "() incapable to handle the status: ").append(responseStatus.print()).toString());
            }
        }
    }
}
