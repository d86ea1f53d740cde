/*
 * Turns a server response for the open-orders list into state on OpenOrdersFragment. It stops the
 * loading indicators, checks a status code kept in preferences, and parses orders from the JSON.
 * On the first page it builds the order list and the pointer list; on later pages it appends to
 * both. Each pointer is one adapter row, holding an order index, a view type and, for product
 * rows, an item index. After each page the adapter gets both lists and the fragment re-attaches
 * its scroll listener so more pages can load.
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

class OpenOrdersCallback extends HttpResponseHandler {

    final OpenOrdersFragment fragment;
    /**
     * Picks the branch in onSuccess. Only 21 is handled; any other code still resets the
     * indicators but changes no data.
     */
    final int requestCode;

    OpenOrdersCallback(OpenOrdersFragment fragment, Context context, String requestPage, String actionName, int requestCode) {
        super(context, requestPage, actionName);
        this.fragment=fragment;
        this.requestCode=requestCode;
    }
    @Override
    public void onSuccess(JSONObject response) {
        // The status is read from shared preferences, not from the response. A null value counts
        // as success, and any value other than "200" shows a toast and leaves the lists untouched.
        String statusCode = AppUtils.getPreferenceString(fragment.getActivity(), "SHARED_PREF_STATUS_CODE");
        // The indicators are reset before the status check, so they stop whatever the outcome.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (fragment.getView() != null) {
            fragment.getView().findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        }
        if (statusCode != null && !statusCode.equals("200")) {
            AppUtils.showErrorToast(fragment.getActivity());
        } else {
            switch (requestCode) {
                case 21: {
                    if (response != null) {
                        try {
                            // A missing or non-numeric "count" makes parseInt throw. The catch
                            // then starts the total at 0 instead of dropping the whole response.
                            fragment.totalItems = Integer.parseInt(response.optString("count"));
                        } catch (Exception e) {
                            fragment.totalItems = 0;
                        }
                        ArrayList<OrderModel> meta = OrderListParser.parseOrders(response);
                        // This is the first-page path, taken only while the fragment holds no
                        // list. A null parse result with no existing list falls through to the
                        // empty view.
                        if (fragment.openOrders == null && meta != null) {
                            fragment.openOrders = new ArrayList<>();
                            fragment.orderPointers = new ArrayList<>();

                            fragment.openOrders.addAll(meta);
                            // i is the order's index in openOrders, so every pointer refers back
                            // to its order. An order whose item list is null gets no pointers at
                            // all, not even a footer, but still advances i.
                            int i = 0;
                            // One pointer per item of an order, followed by one footer pointer for the order
                            for (OrderModel order : fragment.openOrders) {
                                // Example: a count of 2 with orders holding 3 and 1 items ends
                                // with totalItems at 6.
                                fragment.totalItems += order.getItems() == null ? 0 : order.getItems().size();
                                if (order.getItems() != null) {
                                    for (int k = 0; k < order.getItems().size(); k++) {
                                        OrderPointingModel pointModal = new OrderPointingModel();
                                        pointModal.setOrderPosition(i);
                                        pointModal.setViewType(OrderListViewType.typeProduct);
                                        pointModal.setItemPosition(k);
                                        fragment.orderPointers.add(pointModal);
                                    }
                                    OrderPointingModel pointModal = new OrderPointingModel();
                                    pointModal.setOrderPosition(i);
                                    pointModal.setViewType(OrderListViewType.typeOrder);
                                    fragment.orderPointers.add(pointModal);
                                }
                                i++;
                            }

                            ((OrderListAdapter)fragment.orderAdapter).updateData(fragment.openOrders, fragment.orderPointers);
                            // Re-attaching after the lists change lets the endless scroll trigger
                            // again for the next page.
                            fragment.attachScrollListener();
                        } else if (fragment.openOrders != null && fragment.openOrders.size() > 0 && fragment.orderPointers != null) {
                            // counter starts at the old order count, which is where addAll places
                            // the first new order. New pointers therefore get order indices that
                            // continue after the existing ones.
                            int counter = fragment.openOrders.size();
                            if (meta != null) {
                                fragment.openOrders.addAll(meta);
                            }
                            // The total, just reset from "count", is raised by the pointer count
                            // minus the order count from before this page. Example: 2 orders with
                            // 3 and 1 items give 6 pointers, so a count of 2 becomes 2 + (6 − 2) =
                            // 6 before the new items are added.
                            fragment.totalItems += (fragment.orderPointers.size() - counter);
                            if (meta != null) {
                                for (OrderModel order : meta) {
                                    fragment.totalItems += order.getItems() == null ? 0 : order.getItems().size();
                                    if (order.getItems() != null) {
                                        for (int k = 0; k < order.getItems().size(); k++) {
                                            OrderPointingModel pointModal = new OrderPointingModel();
                                            pointModal.setOrderPosition(counter);
                                            pointModal.setViewType(OrderListViewType.typeProduct);
                                            pointModal.setItemPosition(k);
                                            fragment.orderPointers.add(pointModal);
                                        }

                                        OrderPointingModel pointModal = new OrderPointingModel();
                                        pointModal.setOrderPosition(counter);
                                        pointModal.setViewType(OrderListViewType.typeOrder);
                                        fragment.orderPointers.add(pointModal);
                                    }
                                    counter++;
                                }
                            }

                            ((OrderListAdapter)fragment.orderAdapter).updateData(fragment.openOrders, fragment.orderPointers);
                            fragment.attachScrollListener();
                        } else {
                            // Reached when no orders are held yet and nothing parsed, or when the
                            // held lists are empty or lack pointers: only the empty-state view is
                            // shown.
                            if (fragment.getView() != null) {
                                fragment.getView().findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null response is treated like a failed status.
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
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (fragment.getView() != null) {
            fragment.getView().findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        }
        AppUtils.showErrorToast(fragment.getActivity());
    }
}
