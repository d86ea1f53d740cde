/*
 * Adds an incoming chat message to the open conversation on the UI thread.
 */
package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.adapter.ChatMessageAdapter;
import com.shopping.onlineshop.modal.ChatMessage;

import org.json.JSONObject;

class IncomingMessageRunnable implements Runnable {
	final Object[] args;
	final MessageSocketListener listener;

	IncomingMessageRunnable(
			final MessageSocketListener listener,
			final Object[] args) {
		this.listener = listener;
		this.args = args;
	}

	@Override
	public void run() {
		JSONObject data = (JSONObject) args[0];
		if (data != null) {
			ChatMessage message = listener.activity.parseMessage(data);
			// Messages whose user id differs from the open room id are dropped. A match goes in at
			// index 0, the newest end, raises the count and refreshes the adapter.
			if (listener.activity.roomId.equals(message.getUserId())) {
				listener.activity.messages.add(0, message);
				listener.activity.messageCount++;
				((ChatMessageAdapter) listener.activity.adapter).updateMessages(
						listener.activity.messages,
						listener.activity.messageCount, listener.activity.userName);
			}

		}
	}

}
