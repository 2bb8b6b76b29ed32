/*
 * Local data access object for the participant list, with no members.
 */
package com.mivatix.organizer.accesslog.participantlist.data;

public class AccessLogParticipantListLocalDaoImp { }
