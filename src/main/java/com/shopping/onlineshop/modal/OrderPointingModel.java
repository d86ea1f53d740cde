package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the flat order list: the index of its order, its view type (1 product row, 0 order
 * row) and, for product rows, the index of the item in that order.
 */
public class OrderPointingModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderPointingModelCreator();

    private int orderPosition;
    private int viewType;
    private int itemPosition;

    public OrderPointingModel() {
    }

    public OrderPointingModel(Parcel in) {
        orderPosition = in.readInt();
        viewType = in.readInt();
        itemPosition = in.readInt();
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return viewType;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemIndex() {
        return itemPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderPosition);
        dest.writeInt(viewType);
        dest.writeInt(itemPosition);
    }
}
