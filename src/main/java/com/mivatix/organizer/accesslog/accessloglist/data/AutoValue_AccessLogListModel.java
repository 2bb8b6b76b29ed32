/*
 * Parcelable form of AccessLogListModel, written field by field and read back in the same order.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AccessLogListModel extends $AutoValue_AccessLogListModel {
  public static final Parcelable.Creator<AutoValue_AccessLogListModel> CREATOR
      = new Parcelable.Creator<AutoValue_AccessLogListModel>() {

    @Override
    public final AutoValue_AccessLogListModel createFromParcel(Parcel in) {
      // Values are read in exactly the order writeToParcel writes them, so reordering either side
      // shifts every later field; the int before supervisor is a presence flag, where 0 means a
      // string follows and any other value gives null.
      return new AutoValue_AccessLogListModel(in.readInt(), in.readLong(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readInt()==0?in.readString():null, in.readString(), in.readLong());
    }

    @Override
    public final AutoValue_AccessLogListModel[] newArray(int size) {
      return new AutoValue_AccessLogListModel[size];
    }
  };

  @Override
  public final int describeContents() {
    // Returns 0, declaring that the parcel carries no file descriptors.
    return 0;
  }
  public AutoValue_AccessLogListModel(int id, long createdAt, String eventName, String type, String lectureOrStandName, long initialTime, long endTime, String supervisor, String operator, long quantity) {
    super(id, createdAt, eventName, type, lectureOrStandName, initialTime, endTime, supervisor, operator, quantity);
  }


  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getId());
    dest.writeLong(getCreatedAt());
    dest.writeString(getEventName());
    dest.writeString(getType());
    dest.writeString(getLectureOrStandName());
    dest.writeLong(getInitialTime());
    dest.writeLong(getEndTime());
    // A null supervisor is written as the flag 1 alone, otherwise 0 then the string; the other
    // strings need no flag because the constructor rejects null for them.
    if (getSupervisor() == null) {
     dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSupervisor());
    }
    dest.writeString(getOperator());
    dest.writeLong(getQuantity());
  }




}
