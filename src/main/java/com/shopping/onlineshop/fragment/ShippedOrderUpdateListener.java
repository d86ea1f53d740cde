package com.shopping.onlineshop.fragment;

import com.shopping.onlineshop.adapter.OrderListAdapter;
import com.shopping.onlineshop.callback.OrderListener;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;

import java.util.ArrayList;

/**
 * Applies the outcome of the order action dialog to the shipped list.
 */
class ShippedOrderUpdateListener implements OrderListener {

    final ShippedOrdersFragment fragment;

    ShippedOrderUpdateListener(ShippedOrdersFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onOrderSelected(OrderModel orderModel, int orderPosition) {
        ArrayList<OrderPointingModel> orderReferences=new ArrayList<>();
        boolean isFound=false;
        int itemPos = 0;
        int numberOfReferences=0;
        if (fragment.orderPoints != null) {
            int k=0;
            // Collect the pointers of the order and remember where the first one is
            for (OrderPointingModel pointModal : fragment.orderPoints) {
                // This relies on an order's pointers being contiguous and in order, as
                // ShippedOrdersCallback builds them.
                if (pointModal.getOrderPosition() == orderPosition) {
                    if(!isFound){ itemPos=k;isFound=true;}
                    orderReferences.add(pointModal);
                    numberOfReferences++;
                }
                k++;
            }

            if (orderModel != null) {
                fragment.orders.set(orderPosition, orderModel);
            } else {
                // Orders with 2, 1 and 1 items give 7 pointers. Removing order 1 drops pointers 3
                // and 4, and the last two then become order 1.
                fragment.orderPoints.removeAll(orderReferences);
                // Pointers after the removed order now start at itemPos and refer to an order one position earlier
                for(int i=itemPos;i<fragment.orderPoints.size();i++){
                    fragment.orderPoints.get(i).setOrderPosition(fragment.orderPoints.get(i).getOrderPosition() - 1);
                }
                fragment.orders.remove(orderPosition);
                // numberOfReferences counts both the item pointers and the footer pointer of the removed order.
                fragment.totalCount -= numberOfReferences;
                ((OrderListAdapter)fragment.adapter).updateData(fragment.orders, fragment.orderPoints);
                fragment.setScrollListener();
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusMessage(String message) {
    }
}
