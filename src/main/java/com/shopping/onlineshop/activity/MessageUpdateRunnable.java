/*
 * Applies a message update event to the open conversation on the UI thread, for messages whose
 * user id matches the room id.
 */
package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.adapter.ChatMessageAdapter;
import com.shopping.onlineshop.modal.ChatMessage;

import org.json.JSONObject;

class MessageUpdateRunnable implements Runnable {
	final Object[] args;
	final MessageUpdateSocketListener listener;

	MessageUpdateRunnable(final MessageUpdateSocketListener listener,
			final Object[] args) {
		this.listener = listener;
		this.args = args;
	}

	@Override
	public void run() {
		JSONObject data = (JSONObject) args[0];
		if (data != null) {
			ChatMessage message = listener.activity.parseMessage(data);
			if (listener.activity.roomId.equals(message.getUserId())) {
				// A NEW message goes in at index 0 and raises the count. Other types leave the
				// list and count as they are, and any matching message refreshes the adapter.
				if (message.getType().equals("NEW")) {
					listener.activity.messages.add(0, message);
					listener.activity.messageCount++;
				} else if (message.getType().equals(
						"ACK")) {
					// Acknowledgements only lead to the list refresh below.
					if (message.getStatus().equals("DELIVERED"))
						;
					else if (message.getStatus().equals("READ"))
						;
				}
				((ChatMessageAdapter) listener.activity.adapter).updateMessages(
						listener.activity.messages,
						listener.activity.messageCount, listener.activity.userName);
			}
		}
	}

}
