/*
 * Wraps a page of orders and the total count for passing through a Parcel; the count goes first as
 * an int, then the orders as a typed list that OrderModel.CREATOR rebuilds on read.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A page of orders as one Parcelable: the orders and the server's total count.
 */
public class OrderListModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderListModelCreator();

    private int count;
    private ArrayList<OrderModel> orders;

    public OrderListModel() {
    }

    public OrderListModel(Parcel in) {
        count = in.readInt();
        // A null orders list written by writeTypedList reads back as null, not empty.
        orders = in.createTypedArrayList(OrderModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(orders);
    }
}
