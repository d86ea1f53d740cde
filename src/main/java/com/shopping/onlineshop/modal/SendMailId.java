/*
 * Extends the parcel of RUIDModel with a list of e-mail strings. The superclass's record uid goes
 * first in both directions, and this class's list follows it.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's e-mail addresses sent with request 39, after RUIDModel's record id.
 */
public class SendMailId extends RUIDModel implements Parcelable {
    /**
     * This hides RUIDModel.CREATOR, so unparceling as SendMailId uses this creator.
     */
    public static final Parcelable.Creator CREATOR = new SendMailIdCreator();
    private List<String> recipientEmails;

    public SendMailId() {
    }

    public List<String> getRecipientEmails() {
        return recipientEmails;
    }

    public void setRecipientEmails(List<String> recipientEmails) {
        this.recipientEmails = recipientEmails;
    }

    /**
     * super(in) must run first so the record uid is read before the list. Reading the list first
     * would misread both.
     */
    SendMailId(Parcel in) {
        super(in);
        recipientEmails = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor: record uid, then the list.
        super.writeToParcel(dest, flags);
        dest.writeStringList(recipientEmails);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
