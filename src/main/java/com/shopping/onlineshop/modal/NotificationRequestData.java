/*
 * Collects push registration values through setters and exposes them through getters, three of
 * which read a field under another name: getNotificationId returns token, getUserType returns
 * status and getSource returns deviceType. Searching by field name alone therefore misses where a
 * value is read. All six fields cross component boundaries as strings in the same sequence in both
 * Parcel methods.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable push registration sent to the app server (request 33): the push token goes out as
 * "notification_id", the device type as "source" and the login status as "user_type".
 */
public class NotificationRequestData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NotificationRequestDataCreator();
    private String token;
    private String ruid;
    private String phoneNumber;
    private String status;
    private String deviceType;
    /**
     * No setter exists for email here, so it stays null unless the Parcel constructor reads a
     * non-null string into it.
     */
    private String email;

    public NotificationRequestData() {
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNotificationId() {
        return token;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public String getRuid() {
        return ruid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return status;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSource() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    /************************* PARCELABLE ************************************************************/

    public NotificationRequestData(Parcel in) {
        // Six readString calls in writeToParcel's sequence; a string written as null comes back as
        // null.
        token = in.readString();
        ruid = in.readString();
        phoneNumber = in.readString();
        status = in.readString();
        deviceType = in.readString();
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same six-slot sequence the Parcel constructor reads; changing one side alone would put,
        // for example, the ruid into token.
        dest.writeString(token);
        dest.writeString(ruid);
        dest.writeString(phoneNumber);
        dest.writeString(status);
        dest.writeString(deviceType);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
