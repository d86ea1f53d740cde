/*
 * IntentService that sends the ReferralData parceled under the "refferral" extra to the install
 * URL with action id 40. ReferralCallback checks the stored status code and may call sendReferral
 * again, counting attempts in the static retryCount.
 */
package com.shopping.onlineshop.service;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.ReferralData;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

public class InstallReferralService extends IntentService {
	private ReferralData refferalData = null;
	private int maxRetries = 2;
	/**
	 * Static, so one count is shared by every instance and every referral for the life of the
	 * process; ReferralCallback only ever increments it.
	 */
	static int retryCount = 0;
	
	public InstallReferralService() {
		super("InstallReferralService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		PreferenceManager.getDefaultSharedPreferences(this);
		// Any exception from reading the extra or starting the request is caught and ignored.
		try {
			synchronized ("InstallReferralService") {
				
				refferalData = intent.getParcelableExtra("refferral");
				sendReferral(refferalData);
			}
		} catch (Exception e) {

		}
	}
	
	final void sendReferral(ReferralData refferalData) { 
    	ReferralCallback callback = new ReferralCallback(this, getApplicationContext(), null, null, refferalData);
		OkHttpHandler.request(getApplicationContext(),ApiUrls.installUrl, RequestParams.buildParams(40, refferalData),callback); 
    	
    }
}
