/*
 * Receives the product status response for ProductListActivity and, on success, reads the stored
 * status code. Neither a 200 status, another status nor an error changes any view or stored value
 * here.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class ProductStatusApiCallback extends HttpResponseHandler {
	final ProductListActivity activity;

	ProductStatusApiCallback(
			final ProductListActivity activity,
			final Context handlerContext,
			final String pageName,
			final String eventName) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
	}

	@Override
	public void onSuccess(final JSONObject response) {
		String statusCode = AppUtils
				.getPreferenceString(activity.context, "SHARED_PREF_STATUS_CODE");
		if (statusCode != null && statusCode.equals("200")) {

		}
	}

	@Override
	public void onError(final Throwable error) {
	}

}
