/*
 * Requests the next page of chat rooms when the endless-scroll base class signals the list end,
 * using the last loaded room's number as the paging cursor.
 */
package com.shopping.onlineshop.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.shopping.onlineshop.callback.EndlessScrollListener;
import com.shopping.onlineshop.network.ChatRequests;
import com.shopping.onlineshop.util.AppUtils;

class RoomLoadMoreListener extends EndlessScrollListener{

	final RoomActivity activity;
	RoomLoadMoreListener(RoomActivity activity, LinearLayoutManager mLayoutManager, int visibleThreshold) {
		super(mLayoutManager, visibleThreshold);
		this.activity = activity;
	}

	@Override
	public void onLoadMore(int page) {
		// Triggered only when new data needs to be appended to the list
		activity.swipeRefreshLayout.setRefreshing(true);
		// With no rooms loaded there is no cursor, so no request is sent.
		if(activity.rooms!=null && activity.rooms.size()>0){
			// vendorId is overwritten with the last room's number and then sent as the cursor to
			// fetchRooms.
			activity.vendorId = activity.rooms.get(activity.rooms.size()-1).getRoomNumber();
			ChatRequests.fetchRooms(activity.chatSocket, activity.userName, activity.vendorId,
					activity.pageSize, AppUtils.getPreferenceString(activity.context, "Chat token"));
		}
	}
	
}
