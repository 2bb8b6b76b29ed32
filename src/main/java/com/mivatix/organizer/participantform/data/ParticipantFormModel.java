/*
 * Contract for a parcelable form model that exposes its list of entries.
 */
package com.mivatix.organizer.participantform.data;

import android.os.Parcelable;

import java.util.List;

public abstract class ParticipantFormModel implements Parcelable{

    public abstract List<ParticipantFormValuesModel> getParticipantFormValuesModels();
}
