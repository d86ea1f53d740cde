/*
 * Backs ShopModel.CREATOR. createFromParcel runs the ShopModel(Parcel) constructor, which reads
 * the RUIDModel part and then the shop fields, and newArray allocates a ShopModel array of null
 * entries.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public ShopModel createModel(Parcel source) {
        return new ShopModel(source);
        }

public ShopModel[] createArray(int size) {
        return new ShopModel[size];
        }
}
