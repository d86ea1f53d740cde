/*
 * Defines paired onOpen and onClose callbacks with no arguments.
 */
package com.shopping.onlineshop.callback;

public interface StatusListener {
    void onOpen();

    void onClose();
}
