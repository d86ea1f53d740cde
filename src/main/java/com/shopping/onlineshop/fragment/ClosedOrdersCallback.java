/*
 * Handles the closed-orders response. On success it stops the loaders and checks the stored status
 * code. For request code 23 it parses the page into closedOrders and builds one row pointer per
 * item plus one per order. It then hands both lists to the adapter and rebuilds the scroll
 * listener with the new totalItems. The first page creates the lists and later pages append to
 * them, while onError only stops the loaders and shows an error toast. All the state it changes
 * lives on the fragment it was built with.
 */
package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.OrderListAdapter;
import com.shopping.onlineshop.adapter.OrderListViewType;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;
import com.shopping.onlineshop.parser.OrderListParser;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class ClosedOrdersCallback extends HttpResponseHandler {
    /**
     * Set by the caller. Only 23 is handled in onSuccess; any other code leaves the fragment
     * untouched apart from the loaders.
     */
    final int requestCode;
    final ClosedOrdersFragment fragment;

    ClosedOrdersCallback(ClosedOrdersFragment fragment, Context context, String requestPage, String actionName, int requestCode) {
        super(context, requestPage, actionName);
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The status comes from a stored preference rather than the response body. A null status
        // falls through to the success branch, and any non-null value other than "200" only shows
        // an error toast.
        String status = AppUtils.getPreferenceString(fragment.getActivity(), "SHARED_PREF_STATUS_CODE");
        // The loaders are reset before any check, so the spinner stops and the list shows on every
        // outcome of onSuccess.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (fragment.getView() != null)
            fragment.getView().findViewById(R.id.in_page_loader).setVisibility(View.GONE);

        if (status != null && !status.equals("200")) {
            AppUtils.showErrorToast(fragment.getActivity());
        } else {
            switch (requestCode) {
                case 23:
                    if (response != null) {
                        // The server's "count" of orders, as in the open tab, so the list pages.
                        try {
                            fragment.totalItems = Integer.parseInt(response.optString("count"));
                        } catch (Exception e) {
                            // optString returns "" when count is absent, so parseInt throws and
                            // totalItems starts from 0 instead.
                            fragment.totalItems = 0;
                        }
                        ArrayList<OrderModel> orders = OrderListParser.parseOrders(response);
                        // First page: taken only when no list exists yet and the parser returned
                        // one, even an empty one. A null parse while closedOrders is still null
                        // ends in the empty view instead.
                        if (fragment.closedOrders == null && orders != null) {
                            fragment.closedOrders = new ArrayList<OrderModel>();
                            fragment.orderPointers = new ArrayList<OrderPointingModel>();
                            fragment.closedOrders.addAll(orders);
                            int position = 0;
                            // Each order with n items gets n pointers of view type 1 with item
                            // positions 0..n-1, then one of view type 0, all with the order's index as
                            // order position. For example, item counts 2 and 1 give 5 pointers and add
                            // 3 to totalItems. Orders whose getItems() is null add no pointers.
                            for (OrderModel order : fragment.closedOrders) {
                                fragment.totalItems += (order.getItems() == null ? 0 : order.getItems().size());
                                if (order.getItems() != null) {
                                    for (int k = 0; k < order.getItems().size(); k++) {

                                        OrderPointingModel model = new OrderPointingModel();
                                        model.setOrderPosition(position);
                                        model.setViewType(OrderListViewType.typeProduct);
                                        model.setItemPosition(k);
                                        fragment.orderPointers.add(model);
                                    }
                                    OrderPointingModel model = new OrderPointingModel();
                                    model.setOrderPosition(position);
                                    model.setViewType(OrderListViewType.typeOrder);
                                    fragment.orderPointers.add(model);
                                }

                                // position advances for every order, including those with null
                                // items, so the pointer order positions stay equal to the indices
                                // in closedOrders.
                                position++;
                            }

                            ((OrderListAdapter) fragment.orderAdapter).updateData(fragment.closedOrders, fragment.orderPointers);
                            fragment.attachScrollListener();
                        } else if (fragment.closedOrders != null && fragment.closedOrders.size() > 0) {

                            // Later pages are appended. Positions continue from the old size, so after
                            // 10 orders the new page's first order gets position 10.
                            int startReferenceIndex = fragment.closedOrders.size();
                            // A null parse on a later page adds no orders or pointers, yet the
                            // adapter is still refreshed and the listener rebuilt below.
                            if (orders != null)
                                fragment.closedOrders.addAll(orders);

                            fragment.totalItems += (fragment.orderPointers.size() - startReferenceIndex);
                            if (orders != null)
                                for (OrderModel order : orders) {
                                    fragment.totalItems += (order.getItems() == null ? 0 : order.getItems().size());
                                    if (order.getItems() != null) {
                                        for (int k = 0; k < order.getItems().size(); k++) {

                                            OrderPointingModel model = new OrderPointingModel();
                                            // startReferenceIndex advances once per appended
                                            // order, so each order's pointers carry that order's
                                            // own index in closedOrders.
                                            model.setOrderPosition(startReferenceIndex);
                                            model.setViewType(OrderListViewType.typeProduct);
                                            model.setItemPosition(k);
                                            fragment.orderPointers.add(model);
                                        }
                                        OrderPointingModel model = new OrderPointingModel();
                                        model.setOrderPosition(startReferenceIndex);
                                        model.setViewType(OrderListViewType.typeOrder);
                                        fragment.orderPointers.add(model);
                                    }
                                    startReferenceIndex++;
                                }

                            ((OrderListAdapter) fragment.orderAdapter).updateData(fragment.closedOrders, fragment.orderPointers);
                            // Rebuilding the listener passes the grown totalItems as its
                            // threshold.
                            fragment.attachScrollListener();
                        } else {
                            // Reached when closedOrders is null and the parse returned null, or
                            // when closedOrders exists but is empty, as after a first page with no
                            // orders. In the second case every later response also lands here.
                            if (fragment.getView() != null)
                                fragment.getView().findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A null response counts as a failure even when the stored status is
                        // "200".
                        AppUtils.showErrorToast(fragment.getActivity());
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // As on the error path above: the spinners stop and the user is told.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (fragment.getView() != null)
            fragment.getView().findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        AppUtils.showErrorToast(fragment.getActivity());
    }
}
