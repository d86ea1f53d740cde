/*
 * Carries a notification's landing data between Android components as a Parcelable. Setters fill
 * the object on the sending side, writeToParcel flattens all nine fields in one fixed sequence,
 * and the Parcel constructor rebuilds them on the receiving side, where the getters expose the
 * landing type, texts and target. Parcel stores values by position, not by name, so the read and
 * write sequences are the contract between the two sides.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable deep link of a push notification: the landing page type, the shown title and text,
 * and the target of the page (product, order or room id, checked flag, share dialog check, web
 * page url).
 */
public class NotificationData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NotificationDataCreator();
    private String landingPageType;
    private String text;
    private String title;
    private String targetId;
    /**
     * Kept as a boolean here but stored in the parcel as one byte.
     */
    private boolean checked;
    /**
     * An int, not a boolean, so it takes its own readInt and writeInt slot in the parcel.
     */
    private int shareDialogCheck;
    private String webPageUrl;
    private String roomId;
    private String messageId;

    public NotificationData() {
    }

    public void setLandingPageType(String landingPageType) {
        this.landingPageType = landingPageType;
    }

    public String getLandingPageType() {
        return landingPageType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setShareDialogCheck(int shareDialogCheck) {
        this.shareDialogCheck = shareDialogCheck;
    }

    public int getShareDialogCheck() {
        return shareDialogCheck;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /************************* PARCELABLE ************************************************************/

    public NotificationData(Parcel in) {
        // Reads must follow writeToParcel exactly: swapping two readString calls would silently
        // exchange, for example, text and title, and a misplaced readInt would shift every later
        // field.
        landingPageType = in.readString();
        text = in.readString();
        title = in.readString();
        targetId = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0, so the flag
        // round-trips exactly.
        checked = in.readByte() != 0;
        shareDialogCheck = in.readInt();
        webPageUrl = in.readString();
        roomId = in.readString();
        messageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire contract with the Parcel constructor; a new field has to be
        // appended in both places at the same position.
        dest.writeString(landingPageType);
        dest.writeString(text);
        dest.writeString(title);
        dest.writeString(targetId);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(shareDialogCheck);
        dest.writeString(webPageUrl);
        dest.writeString(roomId);
        dest.writeString(messageId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
