/*
 * Carries the five utm values of an install campaign between components. AppUtils.trackReferral
 * fills one from saved preferences and puts it in an Intent extra for InstallReferralService. The
 * Parcel constructor reads the five strings back in the same order that writeToParcel writes them.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable install referrer: the utm values of the install campaign, reported to the app server
 * (request 40).
 */
public class ReferralData implements Parcelable {
    /**
     * The platform uses this to rebuild a ReferralData from a Parcel, for example when the Intent
     * extra is read.
     */
    public static final Parcelable.Creator CREATOR = new ReferralDataCreator();
    private String utmSource;
    private String utmMedium;
    private String utmTerm;
    private String utmContent;
    private String utmCampaign;

    /**
     * Fields left unset stay null, and a null string written to a Parcel is read back as null.
     */
    public ReferralData() {
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    /************************* PARCELABLE ************************************************************/

    public ReferralData(Parcel in) {
        // Must follow writeToParcel field for field. Swapping two reads would put values into the
        // wrong utm fields without any error.
        utmSource = in.readString();
        utmMedium = in.readString();
        utmTerm = in.readString();
        utmContent = in.readString();
        utmCampaign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is source, medium, term, content, campaign, and the Parcel constructor
        // relies on it.
        dest.writeString(utmSource);
        dest.writeString(utmMedium);
        dest.writeString(utmTerm);
        dest.writeString(utmContent);
        dest.writeString(utmCampaign);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
