/*
 * Loads the next page of closed orders when EndlessScrollListener calls onLoadMore, starting at
 * the number of orders already in the list.
 */
package com.shopping.onlineshop.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.shopping.onlineshop.callback.EndlessScrollListener;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.OrderRequestModel;
import com.shopping.onlineshop.util.AppUtils;

class ClosedOrdersScrollListener extends EndlessScrollListener {
    final ClosedOrdersFragment fragment;

    ClosedOrdersScrollListener(ClosedOrdersFragment fragment, LinearLayoutManager layoutManager, int scrollThreshold) {
        super(layoutManager, scrollThreshold);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {


        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            // Set before sending; ClosedOrdersCallback turns it off when the response or error
            // arrives.
            fragment.swipeRefreshLayout.setRefreshing(true);
            // With 10 orders held, the next request asks for offset 10. closedOrders is non-null
            // here because attachScrollListener is only called after the lists are built.
            fragment.pageOffset = fragment.closedOrders.size();
            fragment.orderRequest = new OrderRequestModel();
            fragment.orderRequest.setOffset(fragment.pageOffset);
            fragment.orderRequest.setLimit(10);
            fragment.orderRequest.setStatus(AppUtils.getPreferenceString(fragment.getActivity(), "SHARED_PREF_RUID"));
            fragment.requestClosedOrders(fragment.getActivity(), ApiUrls.ordersUrl + "Closed", fragment.orderRequest, 23);

        } else {
            // Offline: the refresh spinner is turned off and only a toast is shown.
            fragment.swipeRefreshLayout.setRefreshing(false);

            AppUtils.showToast(fragment.getActivity(),"Network Connectivity Issue");
        }
    }
}
