package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tells the product screen whether it edits an existing product. The product id travels in
 * productName.
 */
public class ProductEdit implements Parcelable {
    /**
     * Carries an edit flag and a product id string to the product screen through a Parcel.
     * setEditable and setEditMode write the same flag, so whichever is called last decides its
     * value.
     */
    public static final Parcelable.Creator CREATOR = new ProductEditCreator();
    private boolean editable;
    private String productName;

    public ProductEdit() {
    }

    public ProductEdit(Parcel in) {
        // The flag travels as one byte: 1 or 0 on write, and any nonzero value reads back as true.
        editable = in.readByte() != 0;
        productName = in.readString();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Same effect as setEditable.
     */
    public void setEditMode(boolean editMode) {
        this.editable = editMode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(productName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
