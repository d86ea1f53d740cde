package com.shopping.onlineshop.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.shopping.onlineshop.callback.EndlessScrollListener;
import com.shopping.onlineshop.network.ChatRequests;
import com.shopping.onlineshop.util.AppUtils;

/**
 * Loads older chat history as the list scrolls.
 */
class MessageScrollListener extends EndlessScrollListener {
	final MessageActivity activity;

	MessageScrollListener(final MessageActivity activity,
			final LinearLayoutManager layoutManager, final int threshold) {
		super(layoutManager, threshold);
		this.activity = activity;
	}

	@Override
	public void onLoadMore(final int page) {
		// Sends no request while messages is null or empty, and only a request switches refreshing
		// on. The page argument is not used.
		if (activity.messages != null && activity.messages.size() > 0) {
			activity.swipeRefreshLayout.setRefreshing(true);
			// The window ends before the messages the list holds, those sent and received here
			// included. For example, 11 held gives toIndex -11 and fromIndex -21.
			activity.toIndex = -activity.messages.size();
			// Request the previous ten messages.
			activity.fromIndex = activity.toIndex - 10;
			ChatRequests.fetchHistory(activity.chatSocket,
					activity.userName, activity.fromIndex, activity.toIndex, AppUtils
							.getPreferenceString(activity.context,
									"Chat token"),
					activity.roomId);
		}
	}

	/**
	 * Paging follows the message count, which grows with each message sent or received here.
	 */
	@Override
	protected int getTotalLimit() {
		return activity.messageCount;
	}

}
