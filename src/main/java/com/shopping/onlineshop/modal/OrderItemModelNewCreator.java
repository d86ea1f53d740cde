/*
 * Parcelable creator for OrderItemModelNew. createFromParcel runs the OrderItemModelNew(Parcel)
 * constructor, and newArray gives back a typed OrderItemModelNew array of the given size with null
 * slots.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderItemModelNewCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public OrderItemModelNew createModel(Parcel source) {
        return new OrderItemModelNew(source);
        }

public OrderItemModelNew[] createArray(int size) {
        return new OrderItemModelNew[size];
        }
}
