/*
 * Applies the result of an order action dialog to ClosedOrdersFragment's shared lists.
 * onOrderSelected first finds the row pointers of one order. A non-null order replaces the stored
 * one. A null order removes the order and its pointers and lowers totalItems by their count. It
 * then shifts later pointers down and reattaches the scroll listener, so paging uses the new
 * count.
 */
package com.shopping.onlineshop.fragment;

import com.shopping.onlineshop.adapter.OrderListAdapter;
import com.shopping.onlineshop.callback.OrderListener;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;

import java.util.ArrayList;

class ClosedOrderChangeListener implements OrderListener {
    final ClosedOrdersFragment fragment;

    ClosedOrderChangeListener(ClosedOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderSelected(OrderModel order, int position) {
        // Holds the pointers matched below, so removeAll can drop exactly those rows.
        ArrayList<OrderPointingModel> orderReferences = new ArrayList<OrderPointingModel>();
        if (fragment.orderPointers != null) {
            int i = 0;
            int startReference = 0;
            int numberOfReferences = 0;
            boolean isFound = false;
            // Collects every pointer with this order position and remembers the index of the
            // first one.
            for (OrderPointingModel orderPointer : fragment.orderPointers) {
                if (orderPointer.getOrderPosition() == position) {
                    if (!isFound) {
                        isFound = true;
                        startReference = i;
                    }

                    orderReferences.add(orderPointer);
                    numberOfReferences++;
                }
                i++;
            }

            if (order != null) {
                // Only the order object changes here; its pointers and the row count stay as they
                // are.
                fragment.closedOrders.set(position, order);

            } else {
                fragment.orderPointers.removeAll(orderReferences);
                // Pointers after the removed block belong to later orders, and each drops its
                // order position by one to match closedOrders after remove(position). Example:
                // orders 0, 1 and 2 with 2, 1 and 1 items take pointer indices 0-2, 3-4 and 5-6.
                // Removing order 1 sets startReference to 3, and the two pointers left from index
                // 3 on change from position 2 to 1.
                for (int k = startReference; k < fragment.orderPointers.size(); k++) {

                    fragment.orderPointers.get(k).setOrderPosition(fragment.orderPointers.get(k).getOrderPosition() - 1);
                }
                fragment.closedOrders.remove(position);
                // numberOfReferences counts the item rows plus the order row, so removing an order
                // with 2 items lowers totalItems by 3.
                fragment.totalItems = fragment.totalItems - numberOfReferences;
                ((OrderListAdapter) fragment.orderAdapter).updateData(fragment.closedOrders, fragment.orderPointers);
                fragment.attachScrollListener();
            }

            fragment.orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusMessage(String message) {

    }
}
