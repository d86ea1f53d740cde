/*
 * Holds one chat message as ten strings and passes it between components as a Parcelable. Values
 * are filled through setters after the no-argument constructor. Four getters read fields under
 * different names: getMessage returns chatMessage, getSenderId returns sender, getStatus returns
 * state and getUserId returns room. The Parcel constructor and writeToParcel share one fixed field
 * order.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable chat message as the chat server sends it ("chat_message", "messageId", "sender",
 * "receiver", "type", "events", "timestamp", "state", "room", "token"). The user id a message
 * belongs to is its room.
 */
public class ChatMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChatMessageCreator();
    private String chatMessage;
    private String messageId;
    private String sender;
    private String receiver;
    private String type;
    private String events;
    private String timestamp;
    private String state;
    private String room;
    private String token;

    /**
     * Leaves every field null until the setters run.
     */
    public ChatMessage() {
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public String getMessage() {
        return chatMessage;
    }

    /**
     * messageId, receiver, events, timestamp and token have setters but no getters in this class.
     * Once set, they are only carried through the parcel.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderId() {
        return sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Delivery state of the message, e.g. "DELIVERED" or "READ".
     */
    public String getStatus() {
        return state;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * The room the message belongs to.
     */
    public String getUserId() {
        return room;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /************************* PARCELABLE ************************************************************/

    public ChatMessage(Parcel in) {
        // Reads must follow the order in writeToParcel exactly. A parcel holds no field names, so
        // a swapped line silently moves values between fields, for example sender into receiver.
        chatMessage = in.readString();
        messageId = in.readString();
        sender = in.readString();
        receiver = in.readString();
        type = in.readString();
        events = in.readString();
        timestamp = in.readString();
        state = in.readString();
        room = in.readString();
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields survive the round trip, because writeString and readString both carry null.
        dest.writeString(chatMessage);
        dest.writeString(messageId);
        dest.writeString(sender);
        dest.writeString(receiver);
        dest.writeString(type);
        dest.writeString(events);
        dest.writeString(timestamp);
        dest.writeString(state);
        dest.writeString(room);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
