/*
 * Holds the eight address strings of an order and moves them through a Parcel. Three getters read
 * a field under another name: getName returns firstName, getPinCode returns pincode and getPhone
 * returns mobile. No value is validated or trimmed, so whatever the setters receive, including
 * null, is returned and parcelled unchanged.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shipping address of an order, filled from the "address" object of an order reply.
 */
public class OrderAddressModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderAddressModelCreator();

    private String firstName;
    private String pincode;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String mobile;
    private String state;
    private String mobileSms;

    public OrderAddressModel() {
    }

    /**
     * Reads the eight strings in writeToParcel's sequence; position alone links each slot to its
     * field, so a swapped line would, for example, put the city into addressLine2.
     */
    public OrderAddressModel(Parcel in) {
        firstName = in.readString();
        pincode = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        mobile = in.readString();
        state = in.readString();
        mobileSms = in.readString();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Returns only the first name; this model keeps no separate last name.
     */
    public String getName() {
        return firstName;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPinCode() {
        return pincode;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns whatever setMobile stored; mobileSms is kept as a separate field.
     */
    public String getPhone() {
        return mobile;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setMobileSms(String mobileSms) {
        this.mobileSms = mobileSms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same sequence as the Parcel constructor; a new field must be appended in both methods at
        // the same position, or every later string lands in the wrong field.
        dest.writeString(firstName);
        dest.writeString(pincode);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(mobile);
        dest.writeString(state);
        dest.writeString(mobileSms);
    }
}
