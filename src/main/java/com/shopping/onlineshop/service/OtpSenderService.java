/*
 * IntentService that submits an OTP from OTPReceiver for verification. It builds a LoginModel
 * holding the stored SHARED_PREF_RUID with the OTP as its password and posts it to the verify URL
 * with action id 4. VerificationCallback later reads this service's passwordSet field.
 */
package com.shopping.onlineshop.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.LoginModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

public class OtpSenderService extends IntentService {
	boolean passwordSet;
	private String otpString;

	public OtpSenderService() {
		super("OtpRegIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		synchronized ("OtpRegIntentService") {
			otpString = intent.getStringExtra("otp_string");
			// Defaults to true when the extra is absent; the value is kept in a field because
			// VerificationCallback reads it from this service when the response arrives.
			passwordSet = intent.getBooleanExtra("password_set", true);
			sendOtp(otpString);
		}
	}

	private void sendOtpRequest(Context context, String url, Object object, int actionId) {
		VerificationCallback callback = new VerificationCallback(this, context, "verification_page", "success", actionId);
		OkHttpHandler.request(context, url, RequestParams.buildParams(actionId, object), callback);
	}

	private void sendOtp(String otp) {

		LoginModel loginModel = new LoginModel();
		loginModel.setRecordUid(AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"));
		loginModel.setPassword(otp);
		// Without a network the OTP is neither sent nor queued; a toast is shown instead.
		if (AppUtils.isNetworkAvailable(this)) {
			sendOtpRequest(this, ApiUrls.verifyOtpUrl, loginModel, 4);
		} else {
			AppUtils.showToast(this, "Network Connectivity Issue");
		}

	}

}
