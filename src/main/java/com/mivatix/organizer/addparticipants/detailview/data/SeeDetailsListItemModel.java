/*
 * Describes one row of the details list: the participant, its position in the presenter's list,
 * its check-in time and sort key, plus mutable selected, expanded and enabled flags for the row's
 * state.
 */
package com.mivatix.organizer.addparticipants.detailview.data;

import com.mivatix.organizer.participantslist.data.ParticipantModel;

public final class SeeDetailsListItemModel
{
    public final ParticipantModel participant;
    public final int presenterPosition;
    public final long checkInTime;
    public final double sortOrder;
    public boolean selected;
    public boolean expanded;
    /**
     * Rows start enabled, while selected and expanded start false by Java's defaults.
     */
    public boolean enabled = true;

    public SeeDetailsListItemModel(final int presenterPosition,
                                   final double sortOrder,
                                   final long checkInTime,
                                   final ParticipantModel participant)
    {
        this.presenterPosition = presenterPosition;
        this.checkInTime = checkInTime;
        this.participant = participant;
        this.sortOrder = sortOrder;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("SeeDetailsListItemModel { ");
        // Needs a non-null participant; the output reads like SeeDetailsListItemModel { first
        // last, presenterPosition = 3 }.
        sb.append(participant.getFirstName()).append(' ');
        sb.append(participant.getLastName()).append(", ");
        sb.append("presenterPosition = ").append(presenterPosition).append(" }");
        return sb.toString();
    }
}
