/*
 * Handles the install referral response. A stored status code of "200" marks the referral as sent
 * by saving "missourcesent" as "true"; any other code resends the same ReferralData through the
 * service, and errors are ignored.
 */
package com.shopping.onlineshop.service;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.modal.ReferralData;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class ReferralCallback extends HttpResponseHandler{

	final InstallReferralService service;
	final ReferralData referralData;

	ReferralCallback(InstallReferralService service, Context context, String requestPage, String actionName, ReferralData refferalData) {
		super(context, requestPage, actionName);
		this.service = service;
		this.referralData = refferalData;
	}

	@Override
	public void onSuccess(JSONObject response) {
		String statusString = AppUtils.getPreferenceString(
				service.getApplicationContext(),
				"SHARED_PREF_STATUS_CODE");
		if (null != statusString && statusString.equals("200")) {
			AppUtils.savePreferenceString(service.getApplicationContext(),
					"missourcesent", "true");
		} else {

			// retryCount is compared before it is incremented, so the values 0, 1 and 2 each allow
			// a resend: at most three resends in the process, shared by all referrals.
			if (InstallReferralService.retryCount++ < 3) {
				service.sendReferral(referralData);
			}

		}
	}

	@Override
	public void onError(Throwable e) {
	}
}
