/*
 * Defines callbacks for an OrderModel chosen at a position and for a status message string.
 */
package com.shopping.onlineshop.callback;

import com.shopping.onlineshop.modal.OrderModel;

public interface OrderListener {
    void onOrderSelected(OrderModel order, int position);

    void onStatusMessage(String message);
}
