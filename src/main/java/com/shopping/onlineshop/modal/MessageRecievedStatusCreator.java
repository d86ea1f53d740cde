/*
 * Parcelable creator for MessageRecievedStatus. Reading a parcel runs the
 * MessageRecievedStatus(Parcel) constructor, and newArray allocates a typed MessageRecievedStatus
 * array whose entries all start out null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageRecievedStatusCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public MessageRecievedStatus createModel(Parcel source) {
        return new MessageRecievedStatus(source);
        }

public MessageRecievedStatus[] createArray(int size) {
        return new MessageRecievedStatus[size];
        }
}
