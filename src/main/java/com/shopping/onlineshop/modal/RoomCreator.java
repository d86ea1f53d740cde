/*
 * Parcelable creator for Room. Reading runs the Room(Parcel) constructor, and newArray allocates a
 * Room array of the given length with all entries null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public Room createModel(Parcel source) {
        return new Room(source);
        }

public Room[] createArray(int size) {
        return new Room[size];
        }
}
