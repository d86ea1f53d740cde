/*
 * Backs VariantModal.CREATOR. Each parcel goes to the VariantModal(Parcel) constructor, and
 * newArray returns a typed VariantModal array of the requested size with null slots.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class VariantModalCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public VariantModal createModel(Parcel source) {
        return new VariantModal(source);
        }

public VariantModal[] createArray(int size) {
        return new VariantModal[size];
        }
}
