/*
 * Handles the responses to two password requests. Code 4 saves the returned nonce and opens
 * SetPasswordVerificationActivity. Code 19 saves the returned ruid and sets the reset password
 * flag to 1 without changing screen. A non-200 or missing status shows the error toast, and other
 * codes do nothing.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class PasswordVerificationApiCallback extends HttpResponseHandler {
	final PasswordVerificationActivity activity;
	final int requestCode;

	PasswordVerificationApiCallback(
			final PasswordVerificationActivity activity,
			final Context handlerContext,
			final String pageName,
			final String eventName,
			final int requestCode) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(final JSONObject response) {
		// The verify button is re-enabled before the status is checked, here and in onError, so a
		// failed attempt can be retried.
		activity.findViewById(R.id.verify).setEnabled(true);
		String statusCode = AppUtils
				.getPreferenceString(activity.context,
						"SHARED_PREF_STATUS_CODE");
		switch (requestCode) {
		case 4:
			if (statusCode != null && statusCode.equals("200")) {
				AppUtils.savePreferenceString(activity.context,"SHARED_PREF_NONCE", response.optString("nonce"));
				Intent intent = new Intent(activity.context,SetPasswordVerificationActivity.class);
				// password_set is false when coming from SignInActivity and true when coming from
				// TutorialAndPhoneNoEnterActivity. For any other source, or none, the extra is
				// left out.
				if(activity.sourceActivity != null && activity.sourceActivity.equals("SignInActivity"))
					intent.putExtra("password_set", false);
				else if(activity.sourceActivity != null && activity.sourceActivity.equals("TutorialAndPhoneNoEnterActivity"))
					intent.putExtra("password_set", true);
				activity.startActivity(intent);
				
			} else {
				AppUtils.showErrorToast(activity.context);
			}
			break;
		case 19:
			if (statusCode != null && statusCode.equals("200")) {
				AppUtils.savePreferenceString(activity.context,"SHARED_PREF_RUID", response.optString("ruid"));
				AppUtils.savePreferenceString(activity.context,"SHARED_PREF_RESET_PASSWORD", "1");
			}
			else{
				AppUtils.showErrorToast(activity.context);
			}
			break;
		}

	}

	@Override
	public void onError(final Throwable error) {
		activity.findViewById(R.id.verify).setEnabled(true);
	}
}
