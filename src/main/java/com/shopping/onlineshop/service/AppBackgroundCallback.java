/*
 * Response handler for the session request sent by AppBackgroundService. It keeps the service and
 * an application context; onSuccess reads the SHARED_PREF_STATUS_CODE preference and returns, and
 * onError does nothing.
 */
package com.shopping.onlineshop.service;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class AppBackgroundCallback extends HttpResponseHandler{

	final AppBackgroundService service;
	final Context appContext;

	AppBackgroundCallback(AppBackgroundService service, Context context, String requestPage, String actionName, Context appContext) {
		super(context, requestPage, actionName);
		this.service = service;
		this.appContext = appContext;
	}

	@Override
	public void onSuccess(JSONObject response) {
		AppUtils.getPreferenceString(appContext.getApplicationContext(), "SHARED_PREF_STATUS_CODE");
	}

	@Override
	public void onError(Throwable e) {
	}
}
