/*
 * SMS code verification screen for a phone number passed in the intent. When opened from
 * SignInActivity it first requests a code itself (API type 19). The resend link asks for another
 * code for the stored RUID (type 3), and the verify button sends the entered code with that RUID
 * (type 4). All three requests go through requestVerification, which wraps OkHttpHandler with a
 * PasswordVerificationApiCallback built with this activity. The back key does nothing and the
 * action bar's home display is off.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.analytics.AnalyticsHelper;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.LoginModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

public class PasswordVerificationActivity extends BaseToolbarActivity implements View.OnClickListener {

	private EditText otpInput;
	private String phoneNumber;
	Context context;
	String sourceActivity = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_varification);
		setChatButtonsVisible(false);

		if (getResources() != null) {
			setupToolbar(getResources().getString(R.string.verification),false);
		}

		if (getIntent() != null) {
			phoneNumber = getIntent().getStringExtra("phone no");
			sourceActivity = getIntent().getStringExtra("source_activity");
			// Whenever there is an intent, "password_set" becomes true here; it is set back to
			// false just below for the SignInActivity path, so that path is the only one where the
			// flag ends false.
			AppUtils.savePreferenceBoolean(PasswordVerificationActivity.this, "password_set", true);
		}

		if (sourceActivity != null && sourceActivity.equals("SignInActivity")) {
			// For type 19 the request object is the phone number string itself, whereas type 3
			// uses the RUID string and type 4 uses a LoginModel.
			requestVerification(this, ApiUrls.getUrl, phoneNumber, 19);
			AppUtils.savePreferenceBoolean(PasswordVerificationActivity.this, "password_set", false);
		}

		// Runs after setupToolbar, so it overrides any custom or home display that setupToolbar
		// may have turned on.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowCustomEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}

		context = this;

		((TextView) findViewById(R.id.sms_verification_heading)).setText(Html.fromHtml("<font color=#9ca3a1>Your</font> <font color=#5ca76a>SMS verification code</font><font color=#9ca3a1> has been sent to</font> " + phoneNumber ));
		otpInput = (EditText) findViewById(R.id.verification_otp_et);
		findViewById(R.id.sms_verification_resend_tv).setOnClickListener(this);
		findViewById(R.id.verify).setOnClickListener(this);
		otpInput.setOnFocusChangeListener(new PasswordFocusListener(this));

	}

	private void requestVerification(Context context, String url, Object requestObject, int apiType) {

		//Success callBack of the Api
		PasswordVerificationApiCallback callback = new PasswordVerificationApiCallback(this, context, "verification_page", "success", apiType);
		// Api Request
		OkHttpHandler.request(context, url, RequestParams.buildParams(apiType, requestObject), callback);
	}

	private void resendOtp() {
		if (AppUtils.isNetworkAvailable(this)) {
			AnalyticsHelper.trackEvent(this, "verification_page", "resend_verification_click", null, null);
			requestVerification(this, ApiUrls.resendOtpUrl, AppUtils.getPreferenceString(PasswordVerificationActivity.this, "SHARED_PREF_RUID"), 3);
		} else {
			AppUtils.showToast(this, "Network Connectivity Issue");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.verify:
				AppUtils.hideKeyboard(this);
				String otp = otpInput.getText().toString();
				// isValidString decides what counts as a usable code; a rejected entry shows the
				// "not valid" message and leaves the button enabled.
				if (AppUtils.isValidString(otp)) {
					// Disabling verify stops a second submit while the request is in flight; in
					// this screen it is re-enabled only in the offline branch of verifyOtp.
					findViewById(R.id.verify).setEnabled(false);
					verifyOtp(otp);
				} else {
					AppUtils.showToast(this, getResources().getString(R.string.verification_code_not_valid));
				}
				break;
			case R.id.sms_verification_resend_tv:
				// The toast is shown before resendOtp runs, so it appears even when resendOtp then
				// finds no network.
				Toast.makeText(PasswordVerificationActivity.this, "Your SMS verification code has been Re-sent to " + phoneNumber, Toast.LENGTH_SHORT).show();
				resendOtp();
				break;
			default:
				break;
		}
	}

	private void verifyOtp(String otp) {
		LoginModel loginModel = new LoginModel();
		// The code travels as the password of a LoginModel, paired with the stored RUID.
		loginModel.setRecordUid(AppUtils.getPreferenceString(PasswordVerificationActivity.this, "SHARED_PREF_RUID"));
		loginModel.setPassword(otp);


		otpInput.setText(otp);

		if (AppUtils.isNetworkAvailable(this)) {
			requestVerification(this, ApiUrls.verifyOtpUrl, loginModel, 4);
		} else {
			// Re-enables verify so the user can try again once the network returns.
			findViewById(R.id.verify).setEnabled(true);
			AppUtils.showToast(this, "Network Connectivity Issue");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The body is empty and does not call super, so the back key never closes this screen.
	 */
	@Override
	public void onBackPressed() {

	}
}
