/*
 * Stores the results of dashboard requests in preferences, choosing what to save by request code.
 * Codes 39 and 41 set sent flags for the mail id and the location. Code 42 saves the brand fields
 * and then refreshes the dashboard views. A non-200 or missing status, and any error, leave
 * everything unchanged.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class DashBoardApiCallback extends HttpResponseHandler {
	final int requestCode;
	final DashBoardActivity activity;
	final Context context;

	DashBoardApiCallback(
			final DashBoardActivity activity,
			final Context handlerContext,
			final Context context,
			final int requestCode) {
		super(handlerContext);
		this.activity = activity;
		this.context = context;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(final JSONObject response) {
		String statusCode = AppUtils.getPreferenceString(context, "SHARED_PREF_STATUS_CODE");
		if (statusCode != null && statusCode.equals("200")) {
			switch (requestCode) {
			case 39:
				AppUtils.savePreferenceBoolean(context,
						"mail id sended", true);
				break;
			case 41:
				AppUtils.savePreferenceBoolean(context,
						"location sended", true);
				break;
			case 42:
				// Missing keys are saved as empty strings, since optString returns "" for them.
				AppUtils.savePreferenceString(context,
						"SHARED_PREF_BRAND_ID",
						response.optString("brand_id"));
				AppUtils.savePreferenceString(context,
						"SHARED_PREF_BRAND_URL",
						response.optString("brand_url"));
				AppUtils.savePreferenceString(context,
						"SHARED_PREF_BRAND_SHARE_URL",
						response.optString("share_url"));
				AppUtils.savePreferenceString(context,
						"SHARED_PREF_BRAND_IMG_URL",
						response.optString("banner_img_URL"));
				AppUtils.savePreferenceString(context,
						"SHARED_PREF_BRAND_NAME",
						response.optString("brand_name"));
				AppUtils.savePreferenceString(context,
						"SHARED_PREF_BRAND_LOGO_URL",
						response.optString("logo_img_URL"));
				// Stored as "1" or "0". optBoolean gives false when the flag is missing or not a
				// boolean, so that case saves "0".
				AppUtils.savePreferenceString(context, "SHOW_DEFAULT_BANNER", response.optBoolean("show_default") ? "1" : "0");
				// Runs after all the values are saved, so the views read the new brand data.
				activity.populateViews();
				break;
			}
		}
	}

	@Override
	public void onError(final Throwable error) {
	}

}
