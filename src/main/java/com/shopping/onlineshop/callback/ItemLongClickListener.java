/*
 * Defines a long-click callback that passes the view and its position.
 */
package com.shopping.onlineshop.callback;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, int position);
}
