package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable chat conversation: the room and the user it is held with.
 */
public class Chat implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChatCreator();
    private String room;
    private String user;

    public Chat(Parcel in) {
        room = in.readString();
        user = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room);
        dest.writeString(user);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
