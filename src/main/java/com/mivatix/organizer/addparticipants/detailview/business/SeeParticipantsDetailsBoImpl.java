/*
 * Holds the raw ticket-code-to-row-position map that ServerChangeHandler reads.
 */
package com.mivatix.organizer.addparticipants.detailview.business;

import java.util.HashMap;

public final class SeeParticipantsDetailsBoImpl implements SeeParticipantsDetailsBo
{
    public HashMap listPositions;
}
