/*
 * Routes a successful room-screen reply to the activity by the action code it was built with: 17
 * goes to onVendorReceived, 38 to onChatTokenReceived, and other codes do nothing. Errors are
 * ignored.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class RoomActionResponseHandler extends HttpResponseHandler {

	final RoomActivity activity;
	final Context context;
	final int action;
	RoomActionResponseHandler(RoomActivity activity, Context handlerContext, String pageName,
			String eventName, Context context, int action) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.context = context;
		this.action = action;
	}

	@Override
	public void onError(Throwable error) {

	}
	@Override
	public void onSuccess(JSONObject response) {
		String statusCode = AppUtils.getPreferenceString(context, "SHARED_PREF_STATUS_CODE");
		// Only a stored status other than "200" stops dispatch; a missing status still lets the
		// reply through.
		if(statusCode!=null && !statusCode.equals("200")){
			return;
		}
		switch(action){
		case 17:
			activity.onVendorReceived(response);
			break;
		case 38:
			activity.onChatTokenReceived(response);
			break;
		}
	}
}
