package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the request models that carry the user's record uid (ruid). Its parcel holds only that
 * id; subclasses write their own fields after it.
 */
public class RUIDModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RUIDModelCreator();
    private String recordUid;

    public RUIDModel() {
    }

    protected RUIDModel(Parcel in) {
        recordUid = in.readString();
    }

    public String getRecordUid() {
        return recordUid;
    }

    public void setRecordUid(String recordUid) {
        this.recordUid = recordUid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordUid);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
