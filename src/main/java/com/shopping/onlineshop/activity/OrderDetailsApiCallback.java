/*
 * Loads one order's details for OrderDetailsActivity. A successful response is parsed into the
 * activity's order field and shown. A failed status or a request error shows the error toast.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.parser.OrderParser;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;

class OrderDetailsApiCallback extends HttpResponseHandler {
	final int requestCode;
	final OrderDetailsActivity activity;
	final Context context;

	OrderDetailsApiCallback(
			final OrderDetailsActivity activity,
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
	public void onSuccess(final JSONObject response) {
		String statusCode = AppUtils.getPreferenceString(context,
				"SHARED_PREF_STATUS_CODE");
		// Only a stored status other than 200 counts as a failure. A missing status is treated
		// like 200 and goes on to the request code switch.
		if (statusCode != null && !statusCode.equals("200"))
			AppUtils.showErrorToast(context);
		else {
			switch (requestCode) {
			// Code 35 parses the order and then renders it. Other codes do nothing. An error only
			// shows the error toast.
			case 35:
				activity.order = OrderParser.parseOrder(response);
				activity.displayOrderItems();
				break;
			}
		}

	}

	@Override
	public void onError(final Throwable error) {
		AppUtils.showErrorToast(context);
	}

}
