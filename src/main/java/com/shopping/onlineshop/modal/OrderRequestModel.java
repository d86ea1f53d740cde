/*
 * Holds the paging window and the ruid for an order list request and carries them through a Parcel
 * as two ints followed by a string. Offset and limit are stored unchecked, so zero or negative
 * values pass through exactly as given.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page request of an order list: offset and limit of the page, and the ruid, which callers
 * keep under the name status.
 */
public class OrderRequestModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderRequestModelCreator();

    private int offset;
    private int limit;
    /**
     * Holds the ruid despite its name; getStatus and setStatus are its only accessors.
     */
    private String status;

    public OrderRequestModel() {
    }

    public OrderRequestModel(Parcel in) {
        // Two ints, then the string, matching writeToParcel.
        offset = in.readInt();
        limit = in.readInt();
        status = in.readString();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offset);
        dest.writeInt(limit);
        dest.writeString(status);
    }
}
