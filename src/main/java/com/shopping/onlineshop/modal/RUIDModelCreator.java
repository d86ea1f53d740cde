/*
 * Android creator for RUIDModel. createFromParcel calls the RUIDModel(Parcel) constructor, and
 * newArray returns a RUIDModel[] of the requested size with null entries.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class RUIDModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public RUIDModel createModel(Parcel source) {
        return new RUIDModel(source);
        }

public RUIDModel[] createArray(int size) {
        return new RUIDModel[size];
        }
}
