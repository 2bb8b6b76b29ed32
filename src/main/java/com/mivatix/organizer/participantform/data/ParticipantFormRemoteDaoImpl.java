/*
 * Adds nothing to BaseRemoteDao; all behavior comes from that base.
 */
package com.mivatix.organizer.participantform.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;

public class ParticipantFormRemoteDaoImpl extends BaseRemoteDao {

}
