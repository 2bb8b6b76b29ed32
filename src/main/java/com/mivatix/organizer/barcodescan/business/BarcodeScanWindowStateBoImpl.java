/*
 * Tracks whether the barcode scanner window is scanning or showing a result, starting in SCANNING.
 * switchToShowingResult and backToStartState each change the state only when it differs from their
 * target. After a change they log at INFO and return true. A repeated request leaves the state
 * alone, logs at DEBUG and returns false, so a caller that acts only on true does its transition
 * work once per change.
 */
package com.mivatix.organizer.barcodescan.business;

import app.callbacks.StaticHelpers;

import android.util.Log;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public class BarcodeScanWindowStateBoImpl {

  public BarcodeScanWindowState state;
  public boolean hasResult;
  /**
   * Whether the scanner's flash button has turned the torch on.
   */
  public boolean flashlightClicked;
  public final LogsImpl logger;

  public BarcodeScanWindowStateBoImpl() {
    super();
    state = BarcodeScanWindowState.SCANNING;
    logger = CoreDependenciesProvider.createLogs(BarcodeScanWindowStateBoImpl.class);
  }

  public final boolean switchToShowingResult() {
    BarcodeScanWindowState fromState = state;
    if (fromState != BarcodeScanWindowState.SHOWING_RESULT) {
      state = BarcodeScanWindowState.SHOWING_RESULT;
      logger.beginCall("fromStartStateTo");
      logger.addNamedParameter("newState", BarcodeScanWindowState.SHOWING_RESULT.print());
      logger.logWithLevel(Log.INFO);
      return true;
    } else {
      String methodName = "toShowingResultState";
      // A second call while a result is already shown lands here, so neither the state change nor
      // the caller's work is repeated.
      StaticHelpers.logFull(logger, methodName, "fromSameState", "Ignored", Log.DEBUG);
    }
    return false;
  }

  // Returns true only when leaving the result state
  public final boolean backToStartState() {
    BarcodeScanWindowState fromState = state;
    if (fromState != BarcodeScanWindowState.SCANNING) {
      BarcodeScanWindowState toState = BarcodeScanWindowState.SCANNING;
      state = toState;
      logger.beginCall("backToStartStateUponUserAction");
      // The logged value is the state being left, which is always "showing_result" here because
      // SCANNING is excluded above.
      logger.addNamedParameter("oldState", fromState.print());
      logger.logWithLevel(Log.INFO);
      return (fromState == BarcodeScanWindowState.SHOWING_RESULT);
    } else {
      String methodName = "backToStartStateUponUserAction";
      StaticHelpers.logFull(logger, methodName, "fromSameState", "Ignored", Log.DEBUG);
    }
    return false;

  }
}
