/*
 * Applies the action dialog's result to OpenOrdersFragment. onOrderSelected collects the row
 * pointers of one order. A non-null order replaces the stored one in place. A null order removes
 * the order and its pointers, lowers totalItems by their count and renumbers later pointers. It
 * then gives the adapter and the scroll listener the new state.
 */
package com.shopping.onlineshop.fragment;

import com.shopping.onlineshop.adapter.OrderListAdapter;
import com.shopping.onlineshop.callback.OrderListener;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;

import java.util.ArrayList;

class OpenOrderChangeListener implements OrderListener {

    final OpenOrdersFragment fragment;

    OpenOrderChangeListener(OpenOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderSelected(OrderModel order,int position) {
        // Collected so removeAll takes out exactly this order's rows.
        ArrayList<OrderPointingModel>  orderReferences=new ArrayList<OrderPointingModel>();
        if (fragment.orderPointers!=null) {
            int i=0;
            int startReference=0;
            int numberOfReferences=0;
            boolean isFound=false;
            // Finds all pointers with this order position and records where the first one sits.
            for (OrderPointingModel orderPointer:fragment.orderPointers){
                if (orderPointer.getOrderPosition()==position){
                    if (!isFound){
                        isFound=true;
                        startReference=i;
                    }

                    orderReferences.add(orderPointer);
                    numberOfReferences++;
                }
                i++;
            }

          if (order!=null){
              // The pointer list and totalItems are untouched; only the row contents change.
              fragment.openOrders.set(position,order);

          }else {
              fragment.orderPointers.removeAll(orderReferences);
              // Each remaining pointer from the first removed index on belongs to a later order
              // and drops its order position by one. After openOrders.remove(position) the
              // positions therefore still match list indices. For example, removing order 0 with 1
              // item drops 2 pointers, and order 1's pointers become order 0.
              for (int k=startReference;k<fragment.orderPointers.size();k++){

                  fragment.orderPointers.get(k).setOrderPosition(fragment.orderPointers.get(k).getOrderPosition()-1);
              }
              fragment.openOrders.remove(position);
              // Both item rows and the order row count, so removing an order of 3 items lowers
              // totalItems by 4.
              fragment.totalItems=fragment.totalItems-numberOfReferences;
              ((OrderListAdapter)fragment.orderAdapter).updateData(fragment.openOrders,fragment.orderPointers);
              fragment.attachScrollListener();
          }

            fragment.orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusMessage(String message) {

    }
}
