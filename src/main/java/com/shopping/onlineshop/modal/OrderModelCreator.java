/*
 * Rebuilds OrderModel instances from a Parcel by calling OrderModel's Parcel constructor. newArray
 * hands back an OrderModel array whose elements all start null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public OrderModel createModel(Parcel source) {
        return new OrderModel(source);
        }

public OrderModel[] createArray(int size) {
        return new OrderModel[size];
        }
}
