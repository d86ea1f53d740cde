/*
 * Parcelable.Creator for NotificationRequestData. createFromParcel forwards the parcel to the
 * NotificationRequestData(Parcel) constructor, and newArray builds a typed NotificationRequestData
 * array of the given size, every slot null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationRequestDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public NotificationRequestData createModel(Parcel source) {
        return new NotificationRequestData(source);
        }

public NotificationRequestData[] createArray(int size) {
        return new NotificationRequestData[size];
        }
}
