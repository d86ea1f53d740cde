/*
 * Handles the shop creation response for CreateShopActivity. The status comes from a stored
 * preference rather than from the response body. The done button is made clickable again on both
 * success and error, so the user can submit again.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class CreateShopApiCallback extends HttpResponseHandler {
	final int requestCode;
	final CreateShopActivity activity;
	final Context context;

	CreateShopApiCallback(
			final CreateShopActivity activity,
			final Context handlerContext,
			final String pageName,
			final String eventName,
			final Context context,
			final int requestCode) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.context = context;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(final JSONObject respose) {
		String statusCode = AppUtils.getPreferenceString(context,
				"SHARED_PREF_STATUS_CODE");
		activity.findViewById(R.id.done_button).setClickable(true);
		// A missing status counts as a failure and shows the error toast. On success only code 7
		// acts, marking the shop step done before the brand is saved.
		if (statusCode != null && statusCode.equals("200")) {
			switch (requestCode) {
			case 7:
				AppUtils.savePreferenceString(context,
						"SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION", "1");
				activity.saveBrandAndOpenProducts(respose);
				break;
			}
		} else {
			AppUtils.showErrorToast(context);
		}
	}

	@Override
	public void onError(final Throwable throwable) {
		activity.findViewById(R.id.done_button).setClickable(true);
	}

}
