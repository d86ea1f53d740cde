/*
 * Adds a page-selected callback that takes a position to the ImageLoadListener callbacks.
 */
package com.shopping.onlineshop.callback;

public interface PageSelectListener extends ImageLoadListener {
    void onPageSelected(int position);
}
