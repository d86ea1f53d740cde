/*
 * Pairs an order id with the shop's ruid for one detail request and lets the pair pass through a
 * Parcel. The ruid is written with setRuid but read with getRecordUid.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order details request: the order id and the ruid of the signed-in shop.
 */
public class OrderDetailsIdRequest implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderDetailsIdRequestCreator();

    private String orderDetailsId;
    private String ruid;

    public OrderDetailsIdRequest() {
    }

    /**
     * Order id first, then ruid, matching writeToParcel; both are plain strings, so a null comes
     * back as null.
     */
    public OrderDetailsIdRequest(Parcel in) {
        orderDetailsId = in.readString();
        ruid = in.readString();
    }

    public String getOrderDetailsId() {
        return orderDetailsId;
    }

    public void setOrderDetailsId(String orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public String getRecordUid() {
        return ruid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderDetailsId);
        dest.writeString(ruid);
    }
}
