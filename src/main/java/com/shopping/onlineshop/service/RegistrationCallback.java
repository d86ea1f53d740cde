/*
 * Handles the push token registration response, which arrives as a JSON array. A stored status
 * code of "200" saves "gcm reg completed" as true, and any other code resends the same
 * NotificationRequestData; object responses and errors do nothing.
 */
package com.shopping.onlineshop.service;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.modal.NotificationRequestData;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class RegistrationCallback extends HttpResponseHandler{

	final RegistrationIntentService service;
	final NotificationRequestData notificationData;
	RegistrationCallback(RegistrationIntentService service, Context context, String requestPage, String actionName, NotificationRequestData notificationData) {
		super(context, requestPage, actionName);
		this.service = service;
		this.notificationData = notificationData;
	}

	@Override
	public void onSuccess(JSONObject response) {
	}

	@Override
	public void onSuccessArray(JSONArray response) {
		String statusString = AppUtils.getPreferenceString(service.getApplicationContext(), "SHARED_PREF_STATUS_CODE");
		if (null != statusString && statusString.equals("200")) {
			AppUtils.savePreferenceBoolean(service.getApplicationContext(), "gcm reg completed", true);
		} else {
			// The static counter is read before it is incremented, so at most three resends happen
			// per process, shared by every registration.
			if (RegistrationIntentService.retryCount++ < 3) {
				service.sendRegistrationRequest(notificationData);
			}
		}
	}

	@Override
	public void onError(Throwable e) {
	}
}
