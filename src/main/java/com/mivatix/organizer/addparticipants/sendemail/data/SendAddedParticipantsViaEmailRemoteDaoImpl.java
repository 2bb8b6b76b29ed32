package com.mivatix.organizer.addparticipants.sendemail.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;

/**
 * Remote access for this screen; all behaviour comes from BaseRemoteDao.
 */
public final class SendAddedParticipantsViaEmailRemoteDaoImpl extends BaseRemoteDao {}
