package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable outgoing chat message, with the keys of the "chat message" request: sender, token,
 * room, sender's message id and the text.
 */
public class SendingMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SendingMessageCreator();
    private String sender;
    private String token;
    private String room;
    private String sendermessageId;
    private String chatMessage;

    public SendingMessage(Parcel in) {
        sender = in.readString();
        token = in.readString();
        room = in.readString();
        sendermessageId = in.readString();
        chatMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sender);
        dest.writeString(token);
        dest.writeString(room);
        dest.writeString(sendermessageId);
        dest.writeString(chatMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
