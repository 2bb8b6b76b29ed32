/*
 * Declares an empty interface; it requires nothing of its implementers.
 */
package com.mivatix.organizer.configcheckin.view;

public interface OnClickPrinter {
}
