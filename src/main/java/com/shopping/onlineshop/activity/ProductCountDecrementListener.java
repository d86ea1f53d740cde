/*
 * Each refresh lowers the listed product count by one and rewrites the title to match. A count of
 * 5 becomes the listed product text followed by (4).
 */
package com.shopping.onlineshop.activity;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.RefreshListener;

class ProductCountDecrementListener implements RefreshListener {
	final ProductListActivity activity;

	ProductCountDecrementListener(final ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.listedCount--;
		activity.titleText.setText(activity.getResources().getString(
				R.string.listed_product)
				+ " (" + activity.listedCount + ")");
	}
	
}
