package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.network.ChatRequests;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class RoomJoinResultTask implements Runnable {

	final RoomJoinSocketListener listener;
	final Object[] args;
	RoomJoinResultTask(RoomJoinSocketListener listener, Object[] args) {
		this.listener = listener;
		this.args = args;
	}
	@Override
	public void run() {
		JSONObject response = (JSONObject) args[0];
		if(response!=null){
			// On a successful join, listeners are registered first and then rooms are requested. A
			// null response is ignored without any message.
			if(response.optBoolean("isSuccess")){
				listener.activity.registerListeners();
				ChatRequests.fetchRooms(listener.activity.chatSocket, listener.activity.userName , listener.activity.vendorId, 
						listener.activity.pageSize, AppUtils.getPreferenceString(listener.activity.context, "Chat token"));
			}else{
				AppUtils.showErrorToast(listener.activity.context);
			}
		}
	}

}
