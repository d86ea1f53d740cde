/*
 * Creator that unparcels SaveProductModel by passing the parcel to SaveProductModel's Parcel
 * constructor. newArray returns a typed SaveProductModel array of the requested size, entries
 * null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class SaveProductModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public SaveProductModel createModel(Parcel source) {
        return new SaveProductModel(source);
        }

public SaveProductModel[] createArray(int size) {
        return new SaveProductModel[size];
        }
}
