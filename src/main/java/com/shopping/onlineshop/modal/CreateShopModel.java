/*
 * Adds a shop name and an e-mail to RUIDModel's values and passes them as a Parcelable. The Parcel
 * constructor reads the parent's values, then shopName, then email, matching the order in
 * writeToParcel.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shop name and e-mail sent with request 7, after RUIDModel's record id.
 */
public class CreateShopModel extends RUIDModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CreateShopModelCreator();
    private String shopName;
    private String email;

    public CreateShopModel() {
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    CreateShopModel(Parcel in) {
        // super(in) must run first, so the parent's values are read before shopName.
        super(in);
        shopName = in.readString();
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shopName);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
