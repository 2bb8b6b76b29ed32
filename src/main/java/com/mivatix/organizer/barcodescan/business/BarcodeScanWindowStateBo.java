/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.mivatix.organizer.barcodescan.business;

public interface BarcodeScanWindowStateBo {
}
