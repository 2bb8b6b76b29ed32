/*
 * Concrete form model that can travel in a Parcel. writeToParcel writes the entry list with
 * writeList, and CREATOR reads it back with readArrayList using the model's class loader.
 */
package com.mivatix.organizer.participantform.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("all")
final class AutoValue_ParticipantFormModel extends $AutoValue_ParticipantFormModel {

  public static final Parcelable.Creator<AutoValue_ParticipantFormModel> CREATOR
      = new Parcelable.Creator<AutoValue_ParticipantFormModel>() {

    @Override
    public final AutoValue_ParticipantFormModel createFromParcel(Parcel in) {
      // Reads the one list that writeToParcel writes, so the two must stay in the same shape.
      return new AutoValue_ParticipantFormModel(
          in.readArrayList(ParticipantFormModel.class.getClassLoader())
      );
    }

    @Override
    public final AutoValue_ParticipantFormModel[] newArray(int size) {
      return new AutoValue_ParticipantFormModel[size];
    }
  };

  public AutoValue_ParticipantFormModel(List<ParticipantFormValuesModel> participantFormValuesModels) {
    super(participantFormValuesModels);
  }

  @Override
  public final int describeContents() {
    // 0, because no file descriptors are written.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeList(getParticipantFormValuesModels());
  }

}
