package com.mivatix.organizer.ticketcodeinput.business;

import android.util.Log;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;

/**
 * Tracks whether the ticket code screen takes a code or shows a result; every transition is
 * logged.
 */
public class TicketCodeInputWindowStateBoImpl implements TicketCodeInputWindowStateBo {

  /**
   * Reads and writes are not synchronized; calls are meant to come from one thread.
   */
  public TicketCodeInputWindowState state = TicketCodeInputWindowState.IDLE_OR_TYPING;
  public final LogsImpl log = CoreDependenciesProvider.createLogs(TicketCodeInputWindowStateBoImpl.class);

  /**
   * Returns true only when the state really changes.
   */
  public final boolean moveToShowingResult() {
    if (state != TicketCodeInputWindowState.SHOWING_RESULT) {
      // Set before logging, so the log shows the new state.
      state = TicketCodeInputWindowState.SHOWING_RESULT;
      log.beginCall("moveToShowingResult");
      log.addNamedParameter("newState", state.print());
      log.logWithLevel(Log.INFO);
      return true;
    }
    // A repeated move is logged only at debug level and returns false, so the caller does not show
    // the result again.
    StaticHelpers.logFull(log, "moveToShowingResult", "fromSameState", "Ignored", Log.DEBUG);
    return false;
  }

  /**
   * Returns true only when leaving the result state.
   */
  public final boolean backToStartState() {
    if (state != TicketCodeInputWindowState.IDLE_OR_TYPING) {
      // Kept so the log names the state being left.
      TicketCodeInputWindowState oldState = state;
      state = TicketCodeInputWindowState.IDLE_OR_TYPING;
      log.beginCall("backToStartState");
      log.addNamedParameter("oldState", oldState.print());
      log.logWithLevel(Log.INFO);
      return true;
    }
    StaticHelpers.logFull(log, "backToStartState", "fromSameState", "Ignored", Log.DEBUG);
    return false;
  }
}
