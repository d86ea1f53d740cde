/*
 * Handles the product list response. Success stops the refresh spinner, swaps the in-page loader
 * for the list, passes the response to the activity and notifies the list with the refresh flag.
 * No status code is checked here. An error only stops the spinner, so the loader and list
 * visibility stay as they were.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.HttpResponseHandler;

import org.json.JSONObject;

class ProductListApiCallback extends HttpResponseHandler {
	final boolean isRefresh;
	final ProductListActivity activity;

	ProductListApiCallback(
			final ProductListActivity activity,
			final Context handlerContext,
			final String pageName,
			final String eventName,
			final boolean isRefresh) {
		super(handlerContext, pageName, eventName);
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(final JSONObject response) {
		activity.swipeRefreshLayout.setRefreshing(false);
		activity.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
		activity.findViewById(R.id.product_list_layout)
				.setVisibility(View.VISIBLE);
		activity.handleProductListResponse(response);
		if (isRefresh) {
			activity.notifyDataSetChanged(true);
		} else {
			activity.notifyDataSetChanged(false);
		}
		
	}

	@Override
	public void onError(Throwable error) {
		activity.swipeRefreshLayout.setRefreshing(false);
	}

}
