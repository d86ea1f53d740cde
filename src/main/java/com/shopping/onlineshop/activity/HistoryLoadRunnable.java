/*
 * Merges a page of chat history into MessageActivity's list on the UI thread, stopping the refresh
 * spinner first whatever the data holds.
 */
package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.adapter.ChatMessageAdapter;
import com.shopping.onlineshop.modal.ChatMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class HistoryLoadRunnable implements Runnable {
	final Object[] args;
	final HistorySocketListener listener;

	HistoryLoadRunnable(final HistorySocketListener listener, final Object[] args) {
		this.listener = listener;
		this.args = args;
	}

	@Override
	public void run() {
		listener.activity.swipeRefreshLayout.setRefreshing(false);
		int scrollOffSet;
		boolean firstTimeData = false;
		JSONObject data = (JSONObject) args[0];
		// A null list marks the first load: the list is created here and is then built with
		// setupChatList instead of an adapter update.
		if (listener.activity.messages == null) {
			firstTimeData = true;
			scrollOffSet = 0;
			listener.activity.messages = new ArrayList<ChatMessage>();
		} else
			scrollOffSet = listener.activity.messages.size();
		if (data != null) {
			JSONArray array = data.optJSONArray("messages");
			listener.activity.messageCount = data.optInt("count");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				ChatMessage message = listener.activity.parseMessage(obj);
				// Every message goes in at the old list size, so each one pushes the earlier ones
				// back. With 10 held and a batch of a, b, c, the list ends with c, b, a.
				listener.activity.messages.add(scrollOffSet + 0, message);
			}
			if (firstTimeData) {
				listener.activity.setupChatList();
			} else {
				((ChatMessageAdapter) listener.activity.adapter)
						.updateMessages(listener.activity.messages,
								listener.activity.messageCount, listener.activity.userName);
			}
		}
	}

}
