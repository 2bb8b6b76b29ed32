/*
 * Defines fixed sets of EventAccessType roles, built once when the class loads, that a user's
 * event role can be tested against for each kind of action. Every set contains MANAGER and OWNER,
 * and the sets differ only in which of CHECK_IN, CHECKIN_COORDINATOR and VIEW_ONLY they add.
 */
package com.mivatix.organizer.accesslevel.business;

import com.mivatix.organizer.myevents.data.EventAccessType;

import java.util.EnumSet;

public abstract class AccessLevelBo {
    public static final EnumSet<EventAccessType> checkInAccess;
    public static final EnumSet<EventAccessType> coordinatorAccess;
    public static final EnumSet<EventAccessType> viewOnlyAccess;
    public static final EnumSet<EventAccessType> allAccess;
    public static final EnumSet<EventAccessType> viewAndCoordinatorAccess;
    public static final EnumSet<EventAccessType> managerAccess;
    public static final EnumSet<EventAccessType> adminAccess;

    static {
        checkInAccess = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER, EventAccessType.CHECK_IN, EventAccessType.CHECKIN_COORDINATOR);
        coordinatorAccess = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER, EventAccessType.CHECKIN_COORDINATOR);
        viewOnlyAccess = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER, EventAccessType.VIEW_ONLY);
        // Contains every role used in these sets, so it matches anything a narrower set matches.
        allAccess = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER, EventAccessType.VIEW_ONLY, EventAccessType.CHECKIN_COORDINATOR, EventAccessType.CHECK_IN);
        viewAndCoordinatorAccess = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER, EventAccessType.CHECKIN_COORDINATOR, EventAccessType.VIEW_ONLY);
        managerAccess = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER);
        // The roles that may check a participant out again (the participant list's undo).
        checkOutAccessTypes = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER, EventAccessType.CHECKIN_COORDINATOR);
        adminAccess = EnumSet.of(EventAccessType.MANAGER, EventAccessType.OWNER);
    }

    /**
     * The static block above may assign this final field even though it is declared later, since
     * Java restricts only reads of a field before its declaration.
     */
    public static final EnumSet<EventAccessType> checkOutAccessTypes;
}
