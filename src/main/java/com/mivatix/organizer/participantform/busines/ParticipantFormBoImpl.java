/*
 * Keeps no state and has no methods beyond a constructor taking a local form DAO.
 */
package com.mivatix.organizer.participantform.busines;

import com.mivatix.organizer.participantform.data.ParticipantFormLocalDaoImpl;

public class ParticipantFormBoImpl {

    public ParticipantFormBoImpl(ParticipantFormLocalDaoImpl participantFormBO) {

    }

}
