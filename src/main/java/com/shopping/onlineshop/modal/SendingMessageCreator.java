/*
 * Rebuilds SendingMessage objects from a Parcel via that class's Parcel constructor. newArray
 * hands Android a typed SendingMessage array of the requested size, with every element null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class SendingMessageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public SendingMessage createModel(Parcel source) {
        return new SendingMessage(source);
        }

public SendingMessage[] createArray(int size) {
        return new SendingMessage[size];
        }
}
