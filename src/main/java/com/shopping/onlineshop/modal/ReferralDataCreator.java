/*
 * Turns a Parcel back into ReferralData through its Parcel constructor. It also creates typed
 * ReferralData arrays, every slot null, when Android reads parcelled arrays.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class ReferralDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public ReferralData createModel(Parcel source) {
        return new ReferralData(source);
        }

public ReferralData[] createArray(int size) {
        return new ReferralData[size];
        }
}
