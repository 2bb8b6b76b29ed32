/*
 * Holds one event-name constant in the text that callers send.
 */
package com.mivatix.organizer.toolkit.eventtracking;

public class EventType$Intercom {
    public static final String ACCREDITATION_SELF_SERVICE = "Credenciamento DIY";
}
