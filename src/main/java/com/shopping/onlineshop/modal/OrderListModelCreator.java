/*
 * Creator Android uses to unparcel OrderListModel. Each parcel goes to the OrderListModel(Parcel)
 * constructor, and arrays are created as OrderListModel[] of the requested length.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderListModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public OrderListModel createModel(Parcel source) {
        return new OrderListModel(source);
        }

public OrderListModel[] createArray(int size) {
        return new OrderListModel[size];
        }
}
