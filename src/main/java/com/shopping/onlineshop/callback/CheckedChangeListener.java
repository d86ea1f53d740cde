/*
 * Defines a callback that is handed a position and a boolean checked state.
 */
package com.shopping.onlineshop.callback;

public interface CheckedChangeListener {
    void onCheckChanged(int position, boolean checked);
}
