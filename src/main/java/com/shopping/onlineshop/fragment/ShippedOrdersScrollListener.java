/*
 * Asks the fragment for the next page of shipped orders when the endless-scroll base class calls
 * onLoadMore. It builds a new request on the fragment's shared fields, and ShippedOrdersCallback
 * merges the reply under code 22.
 */
package com.shopping.onlineshop.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.EndlessScrollListener;
import com.shopping.onlineshop.modal.OrderRequestModel;
import com.shopping.onlineshop.util.AppUtils;

class ShippedOrdersScrollListener extends EndlessScrollListener {
    final ShippedOrdersFragment fragment;

    ShippedOrdersScrollListener(ShippedOrdersFragment fragment,LinearLayoutManager mLayoutManager, int totalCount) {
        // totalCount takes the same base-class slot the open-orders listener fills with a visible
        // threshold.
        super(mLayoutManager, totalCount);
        this.fragment=fragment;
    }

    @Override
    public void onLoadMore(int offset) {
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.refreshLayout.setRefreshing(true);
            // The offset comes from the orders already held, not from the argument; orders must be
            // non-null here.
            fragment.offset = fragment.orders.size();
            fragment.request = new OrderRequestModel();
            fragment.request.setOffset(fragment.offset);
            fragment.request.setLimit(10);
            fragment.request.setStatus(AppUtils.getPreferenceString(fragment.getActivity(), "SHARED_PREF_RUID"));
            fragment.loadOrders(fragment.getActivity(), ApiUrls.ordersUrl + "Shipped", fragment.request, 22);
        } else {
            // Offline, no request is made and the spinner is stopped.
            fragment.refreshLayout.setRefreshing(false);
            AppUtils.showToast(fragment.getActivity(),"Network Connectivity Issue");
        }
    }
}
