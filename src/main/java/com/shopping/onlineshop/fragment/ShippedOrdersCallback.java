/*
 * Runs the same parse-and-merge flow as the open-orders callback for shipped orders under request
 * code 22. It writes into ShippedOrdersFragment's orders, orderPoints, totalCount and adapter. The
 * first page creates both lists, later pages append orders and add pointers whose order indices
 * continue from the old size. Each successful page ends with updateData and setScrollListener, so
 * the next scroll uses the new totalCount.
 */
package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.view.View;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.OrderListAdapter;
import com.shopping.onlineshop.adapter.OrderListViewType;
import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.parser.OrderListParser;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class ShippedOrdersCallback extends HttpResponseHandler {

    final ShippedOrdersFragment fragment;
    /**
     * Only 22 is handled in onSuccess; other codes just reset the indicators.
     */
    final int requestCode;
    ShippedOrdersCallback(ShippedOrdersFragment fragment, Context context, String requestPage, String actionName, int requestCode) {
        super(context, requestPage, actionName);
        this.fragment=fragment;
        this.requestCode=requestCode;
    }
    @Override
    public void onSuccess(JSONObject response) {
        // A null stored status counts as success; anything other than "200" leaves the lists
        // unchanged.
        String statusCode = AppUtils.getPreferenceString(fragment.getActivity(), "SHARED_PREF_STATUS_CODE");
        // Stopping the spinner first means it stops even when the status check fails.
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        if (fragment.getView() != null) {
            fragment.getView().findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        }
        if (statusCode != null && !statusCode.equals("200")) {
            AppUtils.showErrorToast(fragment.getActivity());
        } else {
            switch (requestCode) {
                case 22: {
                    if (response != null) {
                        // The server's "count" of orders, as in the open tab, so the list pages.
                        try {
                            fragment.totalCount = Integer.parseInt(response.optString("count"));
                        } catch (Exception e) {
                            fragment.totalCount = 0;
                        }
                        ArrayList<OrderModel> meta = OrderListParser.parseOrders(response);
                        // The lists are built only while the fragment holds none. A null parse
                        // result here falls through to the empty view.
                        if (fragment.orders == null && meta != null) {
                            fragment.orders = new ArrayList<>();
                            fragment.orderPoints = new ArrayList<>();
                            fragment.orders.addAll(meta);
                            // An order with a null item list gets no rows but still uses up index
                            // i, so later pointers keep matching their positions in orders.
                            int i = 0;
                            // One pointer per item of an order, followed by one footer pointer for the order
                            for (OrderModel order : fragment.orders) {
                                // Example: "count" 1 plus one order with 2 items gives totalCount
                                // 3.
                                fragment.totalCount += order.getItems() == null ? 0 : order.getItems().size();
                                if (order.getItems() != null) {
                                    for (int k = 0; k < order.getItems().size(); k++) {
                                        OrderPointingModel pointModal = new OrderPointingModel();
                                        pointModal.setOrderPosition(i);
                                        pointModal.setViewType(OrderListViewType.typeProduct);
                                        pointModal.setItemPosition(k);
                                        fragment.orderPoints.add(pointModal);
                                    }
                                    OrderPointingModel pointModal = new OrderPointingModel();
                                    pointModal.setOrderPosition(i);
                                    pointModal.setViewType(OrderListViewType.typeOrder);
                                    fragment.orderPoints.add(pointModal);
                                }
                                i++;
                            }

                            ((OrderListAdapter)fragment.adapter).updateData(fragment.orders, fragment.orderPoints);
                            // The listener is rebuilt here because it is constructed with the
                            // current totalCount.
                            fragment.setScrollListener();
                        } else if (fragment.orders != null && fragment.orders.size() > 0) {
                            // The old size is where addAll puts the first new order, so it is the
                            // first new pointer index.
                            int counter = fragment.orders.size();
                            if (meta != null) {
                                fragment.orders.addAll(meta);
                            }
                            // orderPoints is read without a null check; this branch relies on it
                            // having been built on the first page. Example: 1 order with 2 items
                            // gives 3 pointers, so "count" 1 becomes 1 + (3 − 1) = 3.
                            fragment.totalCount += (fragment.orderPoints.size() - counter);

                            if (meta != null) {
                                for (OrderModel order : meta) {
                                    fragment.totalCount += order.getItems() == null ? 0 : order.getItems().size();
                                    if (order.getItems() != null) {
                                        for (int k = 0; k < order.getItems().size(); k++) {
                                            OrderPointingModel pointModal = new OrderPointingModel();
                                            pointModal.setOrderPosition(counter);
                                            pointModal.setViewType(OrderListViewType.typeProduct);
                                            pointModal.setItemPosition(k);
                                            fragment.orderPoints.add(pointModal);
                                        }

                                        OrderPointingModel pointModal = new OrderPointingModel();
                                        pointModal.setOrderPosition(counter);
                                        pointModal.setViewType(OrderListViewType.typeOrder);
                                        fragment.orderPoints.add(pointModal);
                                    }
                                    // counter advances even for orders with no items, keeping it
                                    // equal to each order's index.
                                    counter++;
                                }
                            }
                            ((OrderListAdapter)fragment.adapter).updateData(fragment.orders, fragment.orderPoints);
                            fragment.setScrollListener();
                        } else {
                            // Reached when nothing was loaded before and nothing parsed now: the
                            // empty-state view is shown.
                            if (fragment.getView() != null) {
                                fragment.getView().findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null response shows the same error toast as a failed status.
                        AppUtils.showErrorToast(fragment.getActivity());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // As on the error path above: the spinners stop and the user is told.
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        if (fragment.getView() != null) {
            fragment.getView().findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        }
        AppUtils.showErrorToast(fragment.getActivity());
    }
}
