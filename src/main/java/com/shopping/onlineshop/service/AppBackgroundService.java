/*
 * IntentService that, for each intent it handles, posts action id 34 with the stored
 * SHARED_PREF_RUID to the session id URL on its worker thread and hands the response to
 * AppBackgroundCallback.
 */
package com.shopping.onlineshop.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

public class AppBackgroundService extends IntentService { 

	public AppBackgroundService() {
		super("AppBackgroundService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = this.getApplicationContext();
		AppBackgroundCallback callback = new AppBackgroundCallback(this, context, null, null, context);
		// No extras are read from the intent, so every start sends the same request; the
		// application context serves as both the request context and the callback context.
		OkHttpHandler.request(context, ApiUrls.sessionIdUrl, RequestParams.buildParams(34, AppUtils.getPreferenceString(context.getApplicationContext(), "SHARED_PREF_RUID")) , callback);
	}
	
}
