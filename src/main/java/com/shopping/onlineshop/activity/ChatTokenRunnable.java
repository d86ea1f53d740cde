/*
 * Registers the chat user on the activity's socket with the stored domain identifier and chat
 * token. It does this only when a chat token is stored; with no token, nothing is sent.
 */
package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.network.ChatRequests;
import com.shopping.onlineshop.util.AppUtils;

class ChatTokenRunnable implements Runnable {
	final ChatConnectListener listener;

	ChatTokenRunnable(final ChatConnectListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (AppUtils.getPreferenceString(listener.chatActivity.context,
				"Chat token") != null)
			ChatRequests.setUser(listener.chatActivity.chatSocket,
					AppUtils.getPreferenceString(listener.chatActivity.context,
							"m_domain_identifier"),
					AppUtils.getPreferenceString(listener.chatActivity.context,
							"Chat token"));
	}

}
