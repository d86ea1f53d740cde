/*
 * IntentService that fetches the Instance ID token for GCM and registers it with the server.
 * onHandleIntent gets the token, and buildRegistrationData packs it with the stored RUID and phone
 * number into a NotificationRequestData. sendRegistrationRequest then posts that data with action
 * id 33, and RegistrationCallback calls it again on a non-200 status.
 */
package com.shopping.onlineshop.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.NotificationRequestData;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

public class RegistrationIntentService extends IntentService { 
	private NotificationRequestData notificationData;
	/**
	 * Incremented only by RegistrationCallback on each resend; it is static and never reset, so
	 * its limit covers the whole process.
	 */
	static int retryCount = 0;

	public RegistrationIntentService() {
		super("RegIntentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// getToken does blocking network work, which is allowed here because onHandleIntent
			// runs on the IntentService worker thread; any exception it throws is caught and
			// ignored, and nothing is retried.
			synchronized ("RegIntentService") {
				InstanceID instanceID = InstanceID.getInstance(this);
				String token = instanceID.getToken("YOUR_GCM_SENDER_ID",
						GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
				onTokenRetrieved(getApplicationContext(),token);
				
			}
		} catch (Exception e) {
			
		}
	}
	
	final void sendRegistrationRequest(NotificationRequestData notificationData) {

    	RegistrationCallback callback = new RegistrationCallback(this, getApplicationContext(), null, null, notificationData);
		OkHttpHandler.request(getApplicationContext(),ApiUrls.notificationUrl, RequestParams.buildParams(33, notificationData),callback);
    	
    }

	private void onTokenRetrieved(Context context, String token) {
		// A null token ends the work with nothing sent.
		if (null != token) {
			buildRegistrationData(context,token);
		}
	}

	private void buildRegistrationData(Context context, String token) {

		// A new object is built on every token, and the callback keeps its own reference, so a
		// resend reuses the same data.
		notificationData = new NotificationRequestData();
		notificationData.setToken(token);
		notificationData.setRuid(AppUtils.getPreferenceString(getApplicationContext(), "SHARED_PREF_RUID"));
		notificationData.setPhoneNumber(AppUtils.getPreferenceString(getApplicationContext(), "phone no"));
		notificationData.setStatus("AUTHANTICATED");
		notificationData.setDeviceType("2");
		sendRegistrationRequest(notificationData);
	}

}
