/*
 * Creator used by Android to unparcel ImageModel. createFromParcel calls the ImageModel(Parcel)
 * constructor, and newArray returns an ImageModel[] of the requested size rather than a plain
 * Object[].
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public ImageModel createModel(Parcel source) {
        return new ImageModel(source);
        }

public ImageModel[] createArray(int size) {
        return new ImageModel[size];
        }
}
