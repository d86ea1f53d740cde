/*
 * Loads the next page of the product list when the endless-scroll base class reports the end is
 * near: it shows the refresh spinner, builds a request for the page after currentPage and either
 * sends it or, when offline, shows a toast and stops the spinner again.
 */
package com.shopping.onlineshop.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.shopping.onlineshop.callback.EndlessScrollListener;
import com.shopping.onlineshop.modal.ProductListRequestModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.api.ApiUrls;

class ProductListLoadMoreListener extends EndlessScrollListener{

	final ProductListActivity activity;
	ProductListLoadMoreListener(ProductListActivity activity, LinearLayoutManager mLayoutManager, int visibleThreshold) {
		super(mLayoutManager, visibleThreshold);
		this.activity = activity;
	}

	@Override
	public void onLoadMore(int page) {
		// Triggered only when new data needs to be appended to the list
		activity.swipeRefreshLayout.setRefreshing(true);
        // Only nextPage is set here; this method leaves currentPage unchanged.
        activity.nextPage = activity.currentPage + 1;
        ProductListRequestModel productListRequestModel = new ProductListRequestModel();
        productListRequestModel.setBrandId(AppUtils.getPreferenceString(activity.context, "SHARED_PREF_BRAND_ID"));
        // Pages hold 10 products, newest upload first.
        productListRequestModel.setPageSize(10);
        productListRequestModel.setSortOrder("upload_date desc");
        productListRequestModel.setPageNumber(activity.nextPage);
        productListRequestModel.setRuid(AppUtils.getPreferenceString(activity.context, "SHARED_PREF_RUID"));
        if(AppUtils.isNetworkAvailable(activity.context)){
        	// Request code 15 and the tag "pull_for_more_data" are passed unchanged to the
        	// activity's sendRequest.
        	activity.sendRequest(activity.context, ApiUrls.listProductsUrl, 15, productListRequestModel, false, "pull_for_more_data");
        }else{
        	AppUtils.showToast(activity.context, "Network Connectivity Issue");
        	activity.swipeRefreshLayout.setRefreshing(false);
        }
	}
	
}
