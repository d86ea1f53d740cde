/*
 * Android creator for OrderAddressModel. Each parcel is handed to OrderAddressModel's Parcel
 * constructor, and newArray returns a real OrderAddressModel[] so it can be cast to the model's
 * array type.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderAddressModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public OrderAddressModel createModel(Parcel source) {
        return new OrderAddressModel(source);
        }

public OrderAddressModel[] createArray(int size) {
        return new OrderAddressModel[size];
        }
}
