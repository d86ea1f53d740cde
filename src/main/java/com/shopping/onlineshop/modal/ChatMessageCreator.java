/*
 * Android Parcelable creator for ChatMessage. The Object-typed overrides delegate to typed
 * helpers, so each read goes through ChatMessage's Parcel constructor and arrays come back as
 * ChatMessage[].
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMessageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createModel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

public ChatMessage createModel(Parcel source) {
        return new ChatMessage(source);
        }

public ChatMessage[] createArray(int size) {
        return new ChatMessage[size];
        }
}
