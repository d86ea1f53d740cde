/*
 * Defines a single onRefresh callback with no arguments.
 */
package com.shopping.onlineshop.callback;

public interface RefreshListener {
    void onRefresh();
}
