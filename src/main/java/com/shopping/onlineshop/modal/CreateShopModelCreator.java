/*
 * Turns a Parcel back into a CreateShopModel through that class's Parcel constructor. newArray
 * creates a CreateShopModel array of the requested length, every entry initially null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class CreateShopModelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public CreateShopModel createModel(Parcel source) {
        return new CreateShopModel(source);
        }

public CreateShopModel[] createArray(int size) {
        return new CreateShopModel[size];
        }
}
