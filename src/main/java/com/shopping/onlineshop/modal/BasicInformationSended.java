/*
 * Holds a device location as strings, namely coordinates, a place label and address parts, and
 * passes it between components as a Parcelable. The parcel holds RUIDModel's values first, then
 * the eight fields here in a fixed order. The Parcel constructor reads them back in that same
 * order, so a new field must take the same position in both writeToParcel and the Parcel
 * constructor.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device location and its address parts sent with request 41, after RUIDModel's record id.
 */
public class BasicInformationSended extends RUIDModel implements Parcelable {
    /**
     * Android finds this field by name when it rebuilds the object from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new BasicInformationSendedCreator();
    /**
     * The coordinates are kept as strings exactly as given, with no parsing or range check.
     */
    private String latitude;
    private String longitude;
    private String location;
    private String pincode;
    private String address;
    private String city;
    private String state;
    private String country;

    public BasicInformationSended() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    BasicInformationSended(Parcel in) {
        // super(in) must come first, because RUIDModel's values lead the parcel and reading them
        // later would shift every field below.
        super(in);
        latitude = in.readString();
        longitude = in.readString();
        location = in.readString();
        pincode = in.readString();
        address = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, matching the read order in the Parcel constructor. Parcel's
        // string methods carry null, so unset fields survive the round trip.
        super.writeToParcel(dest, flags);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(location);
        dest.writeString(pincode);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
