/*
 * Reads participant records for the selected event from its per-event SQLite database and turns
 * each row into a ParticipantModel. Two ticket-code lookups run fixed SQL, fill a
 * ParticipantModel.Builder and open the database afresh on every call. The list, search and
 * cancellable single-lookup methods get their SQL from PerEventDbConstants.buildListQuery and
 * share the cachedDatabase handle, which the first of them to run opens. Rows are mapped either by
 * ParticipantsListCursorAdapter.extractParticipants or by the private extractTheParticipant. Every
 * method logs through a LogsImpl, and the per-step timings are tracked by setting its startTime
 * before each log.
 */
package com.mivatix.organizer.participantslist.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Log;

import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.ParticipantsQueryFiltering;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.util.ArrayList;

public class ParticipantsLocalDaoImpl {

  /**
   * Database handle shared by findParticipantsList, findParticipantWithSignal and
   * searchParticipants. It is set only once, from the event selected on that first call, and is
   * reused on every later call whatever event is selected then.
   */
  public Optional<SQLiteDatabase> cachedDatabase;

  public ParticipantsLocalDaoImpl() {
    // Starts empty, so the first list, search or signal call opens the readable per-event database
    // and stores it here.
    this.cachedDatabase = Optional.EMPTY;
  }

  //<editor-fold desc="Methods">
  public final ParticipantModel findParticipantByTicketCode(UserModel userModel, String ticketCode) {
    // Looks up one participant by ticket code, together with its check-in state. The event id and
    // ticket code are put into the builder before the query runs, so the returned model always
    // carries them even when no row matches or the query throws.
    long eventId = userModel.getSelectedEventId();
    SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(eventId).getReadableDatabase();

    LogsImpl logs = CoreDependenciesProvider.createLogs(ParticipantsLocalDaoImpl.class);
    logs.beginCall("findParticipantByTicketCodeUnfiltered");
    logs.addNamedParameter("ticketCode", ticketCode);
    logs.logWithLevel(Log.INFO);

    ParticipantModel.Builder builder = ParticipantModel.builder();
    builder.setEventId(eventId);
    builder.setTicketCode(ticketCode);

    // Holds the values for ?1 and ?2 in that order. For example, in access-log mode with access
    // log id 7 the array is {code, "7"}; outside that mode it is {code, "0"}.
    String[] queryWhereArgs = {ticketCode,
        String.valueOf(userModel.isAccessLogMode() ? userModel.getSelectedAccessLogId() : 0L)};

    Cursor cursor = null;

    try {
      // The inner join on ticket_type means a participant whose ticket_type_id has no match
      // returns no row. The left join keeps the participant when there is no checkin_registry
      // entry for this check-in configuration.
      cursor = db.rawQuery("select p.first_name, p.last_name, p.email, p.order_num, p.reg_num, t.ticket_type_name, c.checkin_or_checkout from participant p inner join ticket_type t on t._id=p.ticket_type_id left join checkin_registry c on c.ticket_code=p.ticket_code and c.checkin_configuration_id=?2 where p.ticket_code=?1;",
          queryWhereArgs);
      // Only the first row is read. With no row, the builder keeps just the event id and ticket
      // code.
      if (cursor != null && cursor.moveToFirst()) {

        String first = cursor.getString(0);
        String last = cursor.getString(1);
        String email = cursor.getString(2);
        String orderNum = cursor.getString(3);
        long regNum = cursor.getLong(4);
        String ticketType = cursor.getString(5);
        int checkInOrOut = cursor.getInt(6);

        builder.setFirstName(first);
        builder.setLastName(last);
        builder.setEmail(email);
        builder.setOrderNumber(orderNum);
        builder.setRegisterNumber(regNum);
        builder.setTicketName(ticketType);
        // Only a positive checkin_or_checkout counts as checked in here; zero and negative values
        // do not.
        builder.setCheckIn(checkInOrOut > 0);
      }
    } catch (Throwable throwable) {
      // Failures are logged at WARN and not rethrown, so the caller still gets the partly filled
      // model built below.
      logs.beginCall("findParticipantByTicketCodeUnfiltered");
      logs.addNamedParameter("ticketCode", ticketCode);
      logs.addNamedParameter("eventId", Long.toString(eventId));
      logs.setThrowable(throwable);
      logs.logWithLevel(Log.WARN);
    } finally {
      // Runs on both the success and the failure path, so the cursor is closed exactly once here.
      if (cursor != null) {
        cursor.close();
      }
    }

    ParticipantModel participant = builder.build();

    logs.beginCall("findParticipantByTicketCodeUnfiltered");
    logs.setResult(participant.toString());
    logs.addNamedParameter("eventId", Long.toString(eventId));
    logs.logWithLevel(Log.DEBUG);

    return participant;
  }

  /**
   * Loads the participant list for the given query type, filter flags and turn. It passes an empty
   * search and an empty ticket code, and hands the rows to ParticipantsListCursorAdapter.
   */
  public final ArrayList<ParticipantModel> findParticipantsList(
      PerEventDbConstants.ParticipantsQueryType participantsType, LocalDaoCallResult<UserModel> localDaoCallResult,
      ParticipantsQueryFiltering filterFlags, int turn) {
    LogsImpl logs = CoreDependenciesProvider.createLogs(ParticipantsLocalDaoImpl.class);
    logs.beginCall("findParticipantsList");
    logs.addNamedParameter("type", participantsType.name());
    logs.logWithLevel(Log.DEBUG);
    // Stays 0 unless the user is in access-log mode.
    long accessLogId = 0;

    Optional<UserModel> userModelOptional = localDaoCallResult.data;
    // The call result must carry a user model, since data.get() is used here without an isPresent
    // check.
    if (userModelOptional.get().isAccessLogMode()) {
      accessLogId = userModelOptional.get().getSelectedAccessLogId();
    }
    SQLiteDatabase database;

    // Reuses the handle opened by an earlier list, search or signal call instead of asking the
    // helper again.
    if (cachedDatabase.isPresent()) {
      database = cachedDatabase.get();
    } else {
      database = SqliteOpenHelperProvider.getPerEventHelper(userModelOptional.get().getSelectedEventId())
          .getReadableDatabase();
      cachedDatabase = new Optional<>(database);
    }

    // The only bound argument is the user id as text; every other value reaches the SQL through
    // buildListQuery.
    String[] arg = {String.valueOf(userModelOptional.get().getUserId())};
    long startTime = System.currentTimeMillis();

    Cursor cursor = database.rawQuery(
        PerEventDbConstants.buildListQuery(accessLogId, "", participantsType, "", filterFlags, turn),
        arg);

    // startTime was taken just before rawQuery, so this entry times the query call alone.
    logs.beginCall("rawQuery");
    logs.ensureSameThread();
    logs.startTime = startTime;
    logs.logWithLevel(Log.DEBUG);
    // A new timestamp, so the next log entry times row extraction separately from the query.
    long cursorTime = System.currentTimeMillis();

    ArrayList<ParticipantModel> participants =
        ParticipantsListCursorAdapter.extractParticipants(cursor,
            userModelOptional.get().getSelectedEventId());

    logs.beginCall("cursorAdapter.extract");
    logs.ensureSameThread();
    logs.startTime = cursorTime;
    logs.logWithLevel(Log.DEBUG);
    return participants;
  }

  /**
   * Finds a single participant by ticket code, using the same list query as the other list
   * methods: an empty search, default filtering and turn 2000. The query can be aborted through
   * the optional cancellation signal.
   */
  public final ParticipantModel findParticipantWithSignal(PerEventDbConstants.ParticipantsQueryType participantsType,
                                                          LocalDaoCallResult<UserModel> localDaoCallResult,
                                                          String ticketCode,
                                                          CancellationSignal cancellationSignal) {

    CoreDependenciesProvider.createLogs(ParticipantsLocalDaoImpl.class);

    System.currentTimeMillis();

    String query;
    long accessLogId = 0;

    Optional<UserModel> userModelOptional = localDaoCallResult.data;
    if (userModelOptional.get().isAccessLogMode()) {
      accessLogId = userModelOptional.get().getSelectedAccessLogId();
    }

    SQLiteDatabase database;

    if (cachedDatabase.isPresent()) {
      database = cachedDatabase.get();
    } else {
      database = SqliteOpenHelperProvider.getPerEventHelper(userModelOptional.get().getSelectedEventId())
          .getReadableDatabase();
      cachedDatabase = new Optional<>(database);
    }

    String[] arg = {String.valueOf(userModelOptional.get().getUserId())};

    // The ticket code goes in the fourth argument and the search stays empty. searchParticipants
    // does the reverse.
    query =
        PerEventDbConstants.buildListQuery(accessLogId, "", participantsType,
            ticketCode, PerEventDbConstants.defaultFiltering,
            2000);

    Cursor queryWithSignal = null;

    // A null signal falls back to the plain rawQuery, so the query cannot be cancelled in that
    // case.
    if (cancellationSignal != null) {
      queryWithSignal = database.rawQuery(query, arg, cancellationSignal);
    } else {
      queryWithSignal = database.rawQuery(query, arg);
    }

    long eventId = userModelOptional.get().getSelectedEventId();
    // extractTheParticipant closes the cursor. If the cursor is null, empty or fails to read, it
    // returns a model with empty strings instead of null.
    ParticipantModel participantModel = extractTheParticipant(queryWithSignal, eventId);
    participantModel.toString();
    return participantModel;
  }

  /**
   * Same flow as findParticipantsList, but the user's search text is the second argument to
   * buildListQuery, with default filtering and turn 2000.
   */
  public final ArrayList<ParticipantModel> searchParticipants(
      PerEventDbConstants.ParticipantsQueryType participantsType,
      LocalDaoCallResult<UserModel> localDaoCallResult, String search) {

    LogsImpl logs =
        CoreDependenciesProvider.createLogs(ParticipantsLocalDaoImpl.class);
    String rawQuery;
    long accessLogId = 0;
    Optional<UserModel> userModelOptional = localDaoCallResult.data;
    if (userModelOptional.get().isAccessLogMode()) {
      accessLogId = userModelOptional.get().getSelectedAccessLogId();
    }

    SQLiteDatabase database;

    if (cachedDatabase.isPresent()) {
      database = cachedDatabase.get();
    } else {
      database = SqliteOpenHelperProvider.getPerEventHelper(userModelOptional.get().getSelectedEventId())
          .getReadableDatabase();
      cachedDatabase = new Optional<>(database);
    }

    String[] arg = {String.valueOf(userModelOptional.get().getUserId())};
    long startTime = System.currentTimeMillis();

    // The search text is passed to buildListQuery unchanged, and only the user id is bound as an
    // argument.
    rawQuery =
        PerEventDbConstants.buildListQuery(accessLogId, search, participantsType,
            "", PerEventDbConstants.defaultFiltering,
            2000);

    Cursor cursor = database.rawQuery(rawQuery, arg);

    logs.beginCall("rawQuery");
    logs.addNamedParameter("search", search);
    logs.ensureSameThread();
    logs.startTime = startTime;
    logs.logWithLevel(Log.DEBUG);

    // Marks the start of extraction so its time is logged apart from the query time.
    long cursorTime = System.currentTimeMillis();

    ArrayList<ParticipantModel> participants =
        ParticipantsListCursorAdapter.extractParticipants(cursor,
            userModelOptional.get().getSelectedEventId());

    logs.beginCall("cursorAdapter.extract");
    logs.addNamedParameter("search", search);
    logs.ensureSameThread();
    logs.startTime = cursorTime;
    logs.logWithLevel(Log.DEBUG);
    return participants;
  }

  /**
   * Loads a participant's details and ticket type without touching checkin_registry, so a found
   * participant always comes back with checkIn false.
   */
  public final ParticipantModel getBasicParticipantModel(UserModel userModel, String ticketCode) {
    long eventId = userModel.getSelectedEventId();
    SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(eventId).getReadableDatabase();

    LogsImpl logs = CoreDependenciesProvider.createLogs(ParticipantsLocalDaoImpl.class);
    // One placeholder, bound to the ticket code.
    String[] queryWhereArgs = {ticketCode};

    logs.beginCall("getBasicParticipantModelUnfiltered");
    logs.addNamedParameter("ticketCode", ticketCode);
    logs.addNamedParameter("innerJoinWithTicket", String.valueOf(true));
    logs.logWithLevel(Log.INFO);

    ParticipantModel.Builder builder = ParticipantModel.builder();
    builder.setEventId(eventId);
    builder.setTicketCode(ticketCode);

    Cursor cursor = null;

    try {
      cursor = db.rawQuery("select p.first_name, p.last_name, p.email, p.order_num, p.reg_num, t.ticket_type_name from participant p inner join ticket_type t on t._id=p.ticket_type_id where p.ticket_code=?;",
          queryWhereArgs);
      if (cursor != null && cursor.moveToFirst()) {

        String first = cursor.getString(0);
        String last = cursor.getString(1);
        String email = cursor.getString(2);
        String orderNum = cursor.getString(3);
        long regNum = cursor.getLong(4);
        String ticketType = cursor.getString(5);

        // A null ticket type name throws. The catch below logs it at WARN, and the method then
        // returns a model holding only the event id and ticket code.
        if(ticketType == null){
          throw new RuntimeException("getBasicParticipantModelUnfiltered(innerJoinWithTicket = " +
                                     Boolean.toString(true) + ") did not get the ticket info");
        }

        builder.setFirstName(first);
        builder.setLastName(last);
        builder.setEmail(email);
        builder.setOrderNumber(orderNum);
        builder.setRegisterNumber(regNum);
        builder.setTicketName(ticketType);
        // Check-in state is fixed to false because this query never reads the check-in registry.
        builder.setCheckIn(false);
      }
    } catch (Throwable throwable) {
      logs.beginCall("getBasicParticipantModelUnfiltered");
      logs.addNamedParameter("eventId", Long.toString(eventId));
      logs.setThrowable(throwable);
      logs.logWithLevel(Log.WARN);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    ParticipantModel participant = builder.build();

    logs.beginCall("getBasicParticipantModelUnfiltered");
    logs.setResult(participant.toString());
    logs.logWithLevel(Log.DEBUG);

    return participant;
  }

  /**
   * Reads the first row of a list-query cursor by column name, so the column order in the SQL does
   * not matter. Missing columns fall back to defaults: empty strings, a register number of -1 and
   * a check-in value of 0.
   */
  private ParticipantModel extractTheParticipant(Cursor cursor, long eventId) {

    try {
      if (cursor != null && cursor.moveToFirst()) {
        String ticketCode = BaseCursorAdapter.getStringOrEmpty(cursor, "ticket_code");

        String firstName = BaseCursorAdapter.getStringOrEmpty(cursor, "first_name");
        String lastName = BaseCursorAdapter.getStringOrEmpty(cursor, "last_name");
        String orderNumber = BaseCursorAdapter.getStringOrEmpty(cursor, "order_num");
        long registerNumber = BaseCursorAdapter.getLongOrDefault(cursor, "reg_num", -1L);
        String ticketTypeName =
            BaseCursorAdapter.getStringOrEmpty(cursor, "ticket_type_name");
        String email = BaseCursorAdapter.getStringOrEmpty(cursor, "email");
        int checkedInOrOut =
            BaseCursorAdapter.getIntOrDefault(cursor, 0, "checkin_or_checkout");
        // Any non-zero value counts as checked in here, negatives included, unlike the > 0 test in
        // findParticipantByTicketCode.
        boolean checkedIn = checkedInOrOut != 0;

        ParticipantModel participantModel = ParticipantModel.builder()
                                                  .setOrderNumber(orderNumber)
                                                  .setRegisterNumber(registerNumber)
                                                  .setTicketName(ticketTypeName)
                                                  .setTicketCode(ticketCode)
                                                  .setEventId(eventId)
                                                  .setCheckIn(checkedIn)
                                                  .setFirstName(firstName)
                                                  .setLastName(lastName)
                                                  .setEmail(email)
                                                  .build();
        cursor.close();

        return participantModel;
      }

      // Reached when the cursor is null or has no rows. The entry is logged under the
      // ParticipantsListCursorAdapter tag.
      LogsImpl logs = Logger.forClass(ParticipantsListCursorAdapter.class, "extractTheParticipant");
      logs.addParameter("noCursor");
      logs.addNamedParameter("eventId", Long.toString(eventId));
      logs.setResult("Empty participant object");
      logs.logWithLevel(Log.WARN);
    } catch (Throwable throwable) {
      // Exceptions from reading the row are logged and swallowed, and control falls through to the
      // empty model below.
      LogsImpl logs = Logger.forClass(ParticipantsListCursorAdapter.class, "extractTheParticipant");
      logs.addNamedParameter("eventId", Long.toString(eventId));
      logs.setResult("Empty participant object");
      logs.setThrowable(throwable);
      logs.logWithLevel(Log.WARN);
    } finally {
      // Also runs after the early return above, so the cursor is closed on every path.
      if (cursor != null) {
        cursor.close();
      }
    }

    // Empty participant returned when nothing could be read
    return ParticipantModel.builder()
        .setEventId(eventId)
        .setTicketName("")
        .setCheckIn(false)
        .setFirstName("")
        .setLastName("")
        .setEmail("")
        .setTicketCode("")
        .build();
  }

  //</editor-fold>
}
