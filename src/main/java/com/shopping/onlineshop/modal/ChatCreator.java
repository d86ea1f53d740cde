/*
 * Rebuilds Chat instances from a Parcel by calling Chat's Parcel constructor, and allocates Chat
 * arrays with null slots when Android reads parcelled arrays.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public Chat createModel(Parcel source) {
        return new Chat(source);
        }

public Chat[] createArray(int size) {
        return new Chat[size];
        }
}
