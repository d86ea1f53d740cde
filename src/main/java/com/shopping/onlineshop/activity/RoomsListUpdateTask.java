/*
 * Merges a rooms-list reply into the activity's room list on the UI thread: it stops the refresh
 * spinner, stores the total count, appends rooms not already listed, then either builds the chat
 * list on the first load or pushes the grown list to the adapter.
 */
package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.adapter.RoomAdapter;
import com.shopping.onlineshop.modal.Room;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class RoomsListUpdateTask implements Runnable {

	final RoomsListSocketListener listener;
	final Object[] args;
	RoomsListUpdateTask(RoomsListSocketListener listener, Object[] args) {
		this.args = args;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.swipeRefreshLayout.setRefreshing(false);
		JSONObject rooms = (JSONObject) args[0];
		if (null != rooms) {
			JSONArray arr = rooms.optJSONArray("rooms");
			listener.activity.totalRooms = rooms.optInt("count");
			boolean firstLoad = false;
			// A null list marks the first reply; creating it here means setupChatList runs once,
			// and later pages go to the adapter instead.
			if(listener.activity.rooms == null){
				firstLoad = true;
				listener.activity.rooms = new ArrayList<>();
			}
			for(int i = 0; i< arr.length(); i++){
				JSONObject roomObj = arr.optJSONObject(i);
				// A page can come twice (fetched when the socket was found connected and again on
				// "registered"); rooms already listed are skipped.
				boolean listed = false;
				// Each incoming room is compared by room_id against every held room, so with 20
				// held and 10 received there are 200 comparisons.
				for (Room r : listener.activity.rooms)
					listed |= roomObj.optString("room_id").equals(r.getRoomNumber());
				if (listed)
					continue;
				Room room = new Room();
				room.setRoomNumber(roomObj.optString("room_id"));
				room.setRoomName(roomObj.optString("room_name"));
				room.setTime(roomObj.optString("time"));
				room.setNameSet(roomObj.optBoolean("isNameSet"));
				room.setHasUnreadMessages(roomObj.optBoolean("hasUnreadMessages"));
				listener.activity.rooms.add(room);
			}
			if(firstLoad){
				listener.activity.setupChatList();
			}else{
				((RoomAdapter) listener.activity.roomAdapter).setRooms(listener.activity.rooms, listener.activity.totalRooms);
			}
		}
	}
}
