/*
 * Parcelable.Creator for BasicInformationSended. createFromParcel passes the parcel straight to
 * that class's Parcel constructor, and newArray returns a typed BasicInformationSended array of
 * the given size with every slot null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class BasicInformationSendedCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public BasicInformationSended createModel(Parcel source) {
        return new BasicInformationSended(source);
        }

public BasicInformationSended[] createArray(int size) {
        return new BasicInformationSended[size];
        }
}
