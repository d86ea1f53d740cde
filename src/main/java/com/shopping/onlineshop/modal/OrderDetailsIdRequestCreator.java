/*
 * Rebuilds OrderDetailsIdRequest objects from a Parcel through that class's Parcel constructor. It
 * also allocates OrderDetailsIdRequest arrays of the requested length, all entries null, for
 * parcelled arrays.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderDetailsIdRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public OrderDetailsIdRequest createModel(Parcel source) {
        return new OrderDetailsIdRequest(source);
        }

public OrderDetailsIdRequest[] createArray(int size) {
        return new OrderDetailsIdRequest[size];
        }
}
