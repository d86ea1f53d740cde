package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable chat room of the shop, as listed by the chat server ("room_id", "room_name", "time",
 * "isNameSet", "hasUnreadMessages"). The room name is shown when the customer has set a name.
 */
public class Room implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RoomCreator();
    private String roomNumber;
    private String roomName;
    private String time;
    private boolean nameSet;
    private boolean hasUnreadMessages;

    public Room() {
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * The label of the room's row: its name.
     */
    public String getRoomType() {
        return roomName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNameSet(boolean nameSet) {
        this.nameSet = nameSet;
    }

    /**
     * True when the customer has set a name, so the room name can be shown.
     */
    public boolean isAvailable() {
        return nameSet;
    }

    public void setHasUnreadMessages(boolean hasUnreadMessages) {
        this.hasUnreadMessages = hasUnreadMessages;
    }

    /************************* PARCELABLE ************************************************************/

    public Room(Parcel in) {
        roomNumber = in.readString();
        roomName = in.readString();
        time = in.readString();
        nameSet = in.readByte() != 0;
        hasUnreadMessages = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomNumber);
        dest.writeString(roomName);
        dest.writeString(time);
        dest.writeByte((byte) (nameSet ? 1 : 0));
        dest.writeByte((byte) (hasUnreadMessages ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
