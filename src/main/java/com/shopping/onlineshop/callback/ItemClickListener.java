/*
 * Defines a click callback that passes the clicked view and its position.
 */
package com.shopping.onlineshop.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
