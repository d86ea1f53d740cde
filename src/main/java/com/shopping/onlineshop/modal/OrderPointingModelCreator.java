/*
 * Parcelable.Creator for OrderPointingModel. The parcel passes straight to the
 * OrderPointingModel(Parcel) constructor, and newArray allocates a typed OrderPointingModel array,
 * every entry initially null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderPointingModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public OrderPointingModel createModel(Parcel source) {
        return new OrderPointingModel(source);
        }

public OrderPointingModel[] createArray(int size) {
        return new OrderPointingModel[size];
        }
}
