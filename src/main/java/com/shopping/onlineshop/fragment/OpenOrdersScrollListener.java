/*
 * Requests the next page of open orders when the endless-scroll base class calls onLoadMore. It
 * reuses the fragment's request fields and request code 21, so OpenOrdersCallback appends the
 * results.
 */
package com.shopping.onlineshop.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.EndlessScrollListener;
import com.shopping.onlineshop.modal.OrderRequestModel;
import com.shopping.onlineshop.util.AppUtils;

class OpenOrdersScrollListener extends EndlessScrollListener {
    final OpenOrdersFragment fragment;

    OpenOrdersScrollListener(OpenOrdersFragment fragment, LinearLayoutManager layoutManager, int visibleThreshold) {
        super(layoutManager, visibleThreshold);
        this.fragment=fragment;
    }

    @Override
    public void onLoadMore(int offset) {
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.swipeRefreshLayout.setRefreshing(true);
            // The offset is the number of orders already held, not the offset argument. openOrders
            // must be non-null by now.
            fragment.pageOffset = fragment.openOrders.size();
            fragment.orderRequest = new OrderRequestModel();
            fragment.orderRequest.setOffset(fragment.pageOffset);
            fragment.orderRequest.setLimit(10);
            fragment.orderRequest.setStatus(AppUtils.getPreferenceString(fragment.getActivity(), "SHARED_PREF_RUID"));
            fragment.requestOpenOrders(fragment.getActivity(), ApiUrls.ordersUrl + "Open", fragment.orderRequest, 21);
        } else {
            // Without a network nothing is requested; the spinner stops and a toast explains why.
            fragment.swipeRefreshLayout.setRefreshing(false);
            AppUtils.showToast(fragment.getActivity(),"Network Connectivity Issue");
        }
    }
}
