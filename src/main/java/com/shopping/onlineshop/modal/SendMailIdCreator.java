/*
 * Parcelable.Creator for SendMailId. createFromParcel forwards to the SendMailId(Parcel)
 * constructor, and newArray builds a SendMailId[] of the given length whose slots start null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class SendMailIdCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public SendMailId createModel(Parcel source) {
        return new SendMailId(source);
        }

public SendMailId[] createArray(int size) {
        return new SendMailId[size];
        }
}
