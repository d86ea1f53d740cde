/*
 * Reacts to the product share dialog opening and closing. It uses the add product first time
 * preference to decide whether to share the first product automatically or to show the add product
 * hint.
 */
package com.shopping.onlineshop.activity;

import com.facebook.share.widget.ShareDialog;
import com.shopping.onlineshop.callback.StatusListener;
import com.shopping.onlineshop.util.AppUtils;

class ProductShareDialogListener implements StatusListener {
	final ShareDialog shareDialog;
	final ProductListActivity activity;

	ProductShareDialogListener(final ProductListActivity activity,
			final ShareDialog dialog) {
		this.activity = activity;
		shareDialog = dialog;
	}

	@Override
	public void onOpen() {
		String firstTimeStatus = AppUtils.getPreferenceString(activity.context,
				"SHARED_PREF_ADD_PROD_FIRST_TIME");
		// This reduces to: the flag is set, it is neither -1 nor 1, and the product list is not
		// empty. For example, a flag of 0 with three products shares product 0, while a missing
		// flag shares nothing.
		if ((firstTimeStatus == null || !firstTimeStatus
				.equals("-1"))
				&& firstTimeStatus != null
				&& (firstTimeStatus == null || !firstTimeStatus
						.equals("1"))
				&& activity.products != null && activity.products.size() > 0) {
			activity.selectedIndex = 0;
			activity.shareProduct(false,
					activity.products.get(activity.selectedIndex).getProductId(),
					activity.products.get(activity.selectedIndex).getName(),
					shareDialog,
					activity.products.get(activity.selectedIndex).getImageUrl(),
					activity.products.get(activity.selectedIndex).getProductUrl(),
					ProductListActivity.defaultShareMode);
		}
	}

	@Override
	public void onClose() {
		if (AppUtils.getPreferenceString(activity.context,
				"SHARED_PREF_ADD_PROD_FIRST_TIME") != null
				&& AppUtils.getPreferenceString(activity.context,
						"SHARED_PREF_ADD_PROD_FIRST_TIME").equals(
						"-2"))
			activity.showAddProductHint();
	}

}
