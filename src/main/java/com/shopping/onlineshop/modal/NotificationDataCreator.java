/*
 * Creator that rebuilds NotificationData from a Parcel via its Parcel constructor. It also hands
 * Android a NotificationData[] of the requested length, with all elements null, whenever an array
 * is unparcelled.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public NotificationData createModel(Parcel source) {
        return new NotificationData(source);
        }

public NotificationData[] createArray(int size) {
        return new NotificationData[size];
        }
}
