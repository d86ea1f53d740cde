/*
 * Defines paired add and remove callbacks, each handed a ChildSelectionEvent.
 */
package com.shopping.onlineshop.callback;

import com.shopping.onlineshop.modal.ChildSelectionEvent;

public interface ModelActionListener {
    void onItemAdded(ChildSelectionEvent event);
    void onItemRemoved(ChildSelectionEvent event);
}
