/*
 * Handles the OTP verification response for OtpSenderService. For action 4 with a stored status
 * code of "200", it saves the response's nonce and opens SetPasswordVerificationActivity with the
 * service's passwordSet flag. Other actions, other codes and errors do nothing.
 */
package com.shopping.onlineshop.service;

import android.content.Context;
import android.content.Intent;

import com.shopping.onlineshop.activity.SetPasswordVerificationActivity;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class VerificationCallback extends HttpResponseHandler{

	final OtpSenderService service;
	final int requestType;

	VerificationCallback(OtpSenderService service, Context context, String requestPage, String actionName, int action) {
		super(context, requestPage, actionName);
		this.service = service;
		this.requestType = action;
	}

	@Override
	public void onSuccess(JSONObject response) {
		String statusString = AppUtils.getPreferenceString(service.getApplicationContext(), "SHARED_PREF_STATUS_CODE");
		switch (requestType) {
		case 4: {
			if (null != statusString && statusString.equals("200")) {
				// optString returns an empty string when the response has no nonce, so that empty
				// value is what gets saved.
				AppUtils.savePreferenceString(service.getApplicationContext(), "SHARED_PREF_NONCE", response.optString("nonce"));
				Intent i = new Intent(service.getApplicationContext(), SetPasswordVerificationActivity.class);
				// passwordSet is read from the service when the response arrives, so it reflects
				// the last intent that service handled.
				if(service.passwordSet){
					i.putExtra("password_set", true);
				}else{
					i.putExtra("password_set", false);
				}
				// NEW_TASK is needed because the activity is started from a service rather than
				// from an activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				service.startActivity(i);
			}
		}
		}
	}

	@Override
	public void onError(Throwable e) {
	}
}
