/*
 * Two scanner window states; print gives the lower-case name, for example "showing_result".
 */
package com.mivatix.organizer.barcodescan.business;

public enum BarcodeScanWindowState {
  SCANNING, SHOWING_RESULT;

  public final String print() {
    return name().toLowerCase();
  }
}
