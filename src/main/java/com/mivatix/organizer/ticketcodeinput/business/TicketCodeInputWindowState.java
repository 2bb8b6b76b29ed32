package com.mivatix.organizer.ticketcodeinput.business;

/**
 * The ticket code screen either takes a code (idle or typing) or shows the result of one.
 */
public enum TicketCodeInputWindowState {
  /**
   * Only two states; the BO ignores a move to the state it is already in.
   */
  IDLE_OR_TYPING, SHOWING_RESULT;

  /**
   * Returns the lowercase constant name, e.g. "showing_result", used as a log value.
   */
  public final String print() {
    return name().toLowerCase();
  }
}
