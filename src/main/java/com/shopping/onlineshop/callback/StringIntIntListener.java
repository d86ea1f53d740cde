/*
 * Defines a callback that passes a text together with a from and a to integer.
 */
package com.shopping.onlineshop.callback;

public interface StringIntIntListener {
    void onRangeSelected(String text, int from, int to);
}
