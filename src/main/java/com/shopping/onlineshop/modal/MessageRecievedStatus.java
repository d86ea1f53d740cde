package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable delivery status of a sent chat message: its id and state ("DELIVERED" or "READ").
 */
public class MessageRecievedStatus implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MessageRecievedStatusCreator();
    private String messageId;
    private String state;

    public MessageRecievedStatus(Parcel in) {
        messageId = in.readString();
        state = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
